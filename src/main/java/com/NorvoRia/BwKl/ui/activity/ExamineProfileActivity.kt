/*
 * Shows the phone number stored under the "phone" preference key. It also styles the base toolbar
 * with a title, back icon and colours.
 */
package com.NorvoRia.BwKl.ui.activity

import android.widget.TextView

import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil

class ExamineProfileActivity : BaseActivity() {
    override val layoutId: Int = R.layout.activity_examine_profile

    override fun initData() {
        // After a logout, this is the empty string that ExamineHomeActivity writes.
        findViewById<TextView>(R.id.tv_user_phone).text =
            PreferencesOpenUtil.getString("phone")
    }

    override fun initObserver() {

    }

    override fun initView() {
        toolbarConfig.apply {
            title = "个人资料"
            backRes = R.mipmap.icon_examine_back
            backgroundColorRes = R.color.color_e3edfd
            titleColor = R.color.black
        }.refreshToolbar()
    }
}
