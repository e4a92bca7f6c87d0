/*
 * Shows two fragments in one container as a two-tab screen. A bottom bar switches between them.
 * initView adds both fragments once and then wires the tab clicks, so later switches only show and
 * hide them. Tab highlighting is set through isSelected on the shared bottom-bar views. A logout
 * event sends the user to LoginActivity, and back must be pressed twice to exit.
 */
package com.NorvoRia.BwKl.ui.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.extension.clickThrottle
import com.NorvoRia.BwKl.extension.setAndroidNativeLightStatusBar
import com.norvorio.app.ui.fragment.ExamineHomeFragment
import com.norvorio.app.ui.fragment.ExamineUserFragment
import com.NorvoRia.BwKl.utils.KToast
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil
import com.NorvoRia.BwKl.viewmodel.ExamineEvent

class ExamineHomeActivity : BaseActivity() {
    /**
     * Holds all four bottom-bar views. mainMenuViews and mineBottomViews each hold one half of it,
     * so each click selects exactly one pair.
     */
    private val bottomViews: Array<View> by lazy {
        arrayOf(
            findViewById(R.id.img_home),
            findViewById(R.id.tv_home),
            findViewById(R.id.tv_mine),
            findViewById(R.id.img_mine)
        )
    }

    private val mainMenuViews: Array<View> by lazy {
        arrayOf(
            findViewById(R.id.img_home),
            findViewById(R.id.tv_home)
        )
    }

    private val mineBottomViews: Array<View> by lazy {
        arrayOf(
            findViewById(R.id.tv_mine),
            findViewById(R.id.img_mine)
        )
    }

    private val mainFragment: ExamineHomeFragment by lazy { ExamineHomeFragment() }
    private val userFragment: ExamineUserFragment by lazy { ExamineUserFragment() }

    override val layoutId: Int = R.layout.activity_examine_main
    override val needToolbar: Boolean = false

    /**
     * This must run after initView has added both fragments, because show and hide act on
     * fragments already in the manager. commitNow applies the switch before the highlight changes.
     */
    private fun switchPage() {
        findViewById<LinearLayout>(R.id.ll_menu_home).clickThrottle {
            supportFragmentManager.beginTransaction().apply {
                show(mainFragment)
                hide(userFragment)
                commitNow()
            }
            bottomViews.forEach {
                it.isSelected = mainMenuViews.contains(it)
            }
        }
        findViewById<LinearLayout>(R.id.ll_menu_mine).clickThrottle {
            supportFragmentManager.beginTransaction().apply {
                hide(mainFragment)
                show(userFragment)
                commitNow()
            }
            bottomViews.forEach {
                it.isSelected = mineBottomViews.contains(it)
            }
        }
    }

    /**
     * The value starts at 0, so the first press always shows the toast. With the clock at
     * 1,000,000 ms, the gap is far over 2000. A second press at 1,001,500 gives a gap of 1500,
     * which is at most 2000, so the app exits.
     */
    var lastBackTime = 0L
    override fun onBackPressed() {
        // A second back press within two seconds quits the app
        if (System.currentTimeMillis() - lastBackTime <= 2000) {
            finish()
            System.exit(0)
        } else {
            KToast.info("再按一次退出程序")
            lastBackTime = System.currentTimeMillis()
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        ExamineEvent.logoutEvent.observe(this) {
            // Blanking the stored phone means ExamineProfileActivity then shows an empty number.
            PreferencesOpenUtil.saveString("phone", "")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    override fun initView() {
        setAndroidNativeLightStatusBar(true)
        // Marks the home tab selected to match the fragment shown below, before any click.
        mainMenuViews.forEach {
            it.isSelected = true
        }
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_main_container, mainFragment)
            add(R.id.fl_main_container, userFragment)
            show(mainFragment)
            hide(userFragment)
            commitNow()
        }
        switchPage()
    }

    override fun onResume() {
        super.onResume()
    }
}
