package com.NorvoRia.BwKl.ui.activity

import com.norvorio.app.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.utils.KToast
import com.NorvoRia.BwKl.view.nfwaw.GameConstraintLayout

class ExamineFeedBackActivity : BaseActivity() {
    override fun getLayoutId() = com.norvorio.resources.shared.app.R.layout.activity_examine_feedback

    override fun initData() {

    }

    override fun initObserver() {
    }

    override fun initView() {
        toolbarConfig.setTitle("意见反馈")
        toolbarConfig.setBackRes(com.norvorio.resources.shared.app.R.mipmap.icon_examine_back)
        toolbarConfig.setBackgroundColorRes(com.norvorio.resources.shared.app.R.color.color_e3edfd)
        toolbarConfig.setTitleColor(com.norvorio.resources.shared.app.R.color.black)
        toolbarConfig.refreshToolbar()



        // Tapping the commit area shows a success toast and closes the screen. This handler reads
        // no field before doing so.
        findViewById<GameConstraintLayout>(R.id.layout_commit)
            .setOnClickListener {
                KToast.info("提交成功")
                finish()
            }
    }

}
