/*
 * Declares a screen's layout, toolbar and full-screen needs and its three init steps.
 */
package com.renrino.app.base

interface IBaseView {
    val needToolbar: Boolean
    fun isFullScreen(): Boolean
    fun initView()
    fun initObserver()
    fun initData()
    val layoutId: Int
}
