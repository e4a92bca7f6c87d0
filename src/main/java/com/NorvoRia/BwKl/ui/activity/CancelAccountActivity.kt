/*
 * Shows the cancel-account layout under a toolbar titled 注销账户. It observes nothing and loads
 * nothing, so the page stays as the layout draws it.
 */
package com.NorvoRia.BwKl.ui.activity

import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity

class CancelAccountActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_cancel_account

    override fun initView() {
        toolbarConfig.title = "注销账户"
        toolbarConfig.refreshToolbar()
    }

    override fun initObserver() {
    }

    override fun initData() {
    }
}
