/*
 * Shows the feedback screen with the usual toolbar. Tapping the commit layout shows a success
 * toast and closes the screen, and nothing in this class reads the form's contents first.
 */
package com.NorvoRia.BwKl.ui.activity

import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.utils.KToast
import com.NorvoRia.BwKl.view.nfwaw.GameConstraintLayout

class ExamineFeedBackActivity : BaseActivity() {
    override val layoutId get() = R.layout.activity_examine_feedback

    override fun initData() {

    }

    override fun initObserver() {
    }

    override fun initView() {
        toolbarConfig.title = "意见反馈"
        toolbarConfig.backRes = R.mipmap.icon_examine_back
        toolbarConfig.backgroundColorRes = R.color.color_e3edfd
        toolbarConfig.titleColor = R.color.black
        toolbarConfig.refreshToolbar()



        findViewById<GameConstraintLayout>(R.id.layout_commit)
            .setOnClickListener {
                KToast.info("提交成功")
                finish()
            }
    }

}
