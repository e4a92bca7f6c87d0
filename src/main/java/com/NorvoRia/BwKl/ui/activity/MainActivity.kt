/*
 * Hosts three fragments in one container and switches between them from a bottom menu,
 * highlighting the chosen item's icon and label. initView adds all three fragments once and shows
 * the home one, then switchPage wires the menu clicks; each click hides the other two fragments,
 * so fragments are reused rather than recreated. initData passes the stored phone and ip to the
 * view model's logins call. onResume requests the "VIDEOTAPE" value, and the observer turns it
 * into a stored flag that can mark the window secure.
 */
package com.NorvoRia.BwKl.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.extension.clickThrottle
import com.NorvoRia.BwKl.extension.setAndroidNativeLightStatusBar
import com.norvorio.app.ui.fragment.MainFragment
import com.norvorio.app.ui.fragment.ProductFragment
import com.norvorio.app.ui.fragment.UserFragment
import com.NorvoRia.BwKl.utils.KToast
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil
import com.NorvoRia.BwKl.viewmodel.MainViewModel

class MainActivity: BaseActivity() {

    private val viewModel: MainViewModel by viewModels()
    override val layoutId: Int
        get() = R.layout.activity_main
    override val needToolbar: Boolean
        get() = false

    /**
     * Starts at 0, so the first back press always shows the toast, since the current time minus 0
     * is far above 2000.
     */
    var lastBackTime: Long = 0

    /**
     * Holds all six menu icons and labels; each switch selects only those found in the chosen
     * group's array. Lazy, so findViewById runs only after the layout is set.
     */
    internal val bottomViews: Array<View> by lazy {
        arrayOf(
            findViewById<ImageView>(R.id.img_home),
            findViewById<TextView>(R.id.tv_home),
            findViewById<ImageView>(R.id.img_product),
            findViewById<TextView>(R.id.tv_product),
            findViewById<TextView>(R.id.tv_mine),
            findViewById<ImageView>(R.id.img_mine)
        )
    }
    internal val mainMenuViews by lazy {
        arrayOf(
            findViewById<ImageView>(R.id.img_home),
            findViewById<TextView>(R.id.tv_home)
        )
    }
    internal val productMenuViews by lazy {
        arrayOf(
            findViewById<ImageView>(R.id.img_product),
            findViewById<TextView>(R.id.tv_product)
        )
    }
    internal val mineBottomViews by lazy {
        arrayOf(
            findViewById<TextView>(R.id.tv_mine),
            findViewById<ImageView>(R.id.img_mine)
        )
    }

    /**
     * Lazy single instances, so the same fragment objects that initView adds are the ones later
     * shown and hidden.
     */
    internal val mainFragment by lazy {
        MainFragment()
    }
    internal val productFragment by lazy {
        ProductFragment()
    }
    internal val userFragment by lazy {
        UserFragment()
    }

    // 切换页面
    @SuppressLint("CommitTransaction")
    private fun switchPage() {
        findViewById<LinearLayout>(R.id.ll_menu_home).clickThrottle {
            supportFragmentManager.beginTransaction().apply {
                show(mainFragment)
                hide(productFragment)
                hide(userFragment)
                // commitNow applies the show and hide steps at once, before the menu highlight
                // changes.
                commitNow()
                for (view in bottomViews) {
                    // findViewById returns the same view objects used in both arrays, so only the
                    // home icon and label end up selected.
                    view.isSelected = mainMenuViews.contains(view)
                }
            }
        }

        findViewById<LinearLayout>(R.id.ll_menu_product).clickThrottle {
            supportFragmentManager.beginTransaction().apply {
                hide(mainFragment)
                show(productFragment)
                hide(userFragment)
                commitNow()
                for (view in bottomViews) {
                    view.isSelected = productMenuViews.contains(view)
                }
            }
        }

        findViewById<LinearLayout>(R.id.ll_menu_mine).clickThrottle {
            supportFragmentManager.beginTransaction().apply {
                hide(mainFragment)
                hide(productFragment)
                show(userFragment)
                commitNow()
                for (view in bottomViews) {
                    view.isSelected = mineBottomViews.contains(view)
                }
            }
        }

    }

    override fun initData() {
        val phoneNumber  = PreferencesOpenUtil.getString("phone")
        val ipAddress = PreferencesOpenUtil.getString("ip")
        viewModel.logins(phoneNumber,ipAddress)
    }

    override fun initObserver() {
        observe(viewModel.valueMutableLiveData) {
            it?.apply {
                // 监控
                PreferencesOpenUtil.saveBool("NO_RECORD", videoTape != "0")
                if (true == PreferencesOpenUtil.getBool("NO_RECORD")) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }
    }

    override fun initView() {
        this.setAndroidNativeLightStatusBar(true)

        // 初始化底部三个按钮
        for (view in mainMenuViews) {
            // Matches the transaction below, which shows mainFragment first.
            view.isSelected = true
        }
        // 初始化三个页面
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.fl_main_container, mainFragment)
        ft.add(R.id.fl_main_container, productFragment)
        ft.add(R.id.fl_main_container, userFragment)
        ft.show(mainFragment)
        ft.hide(productFragment)
        ft.hide(userFragment)
        ft.commitNow()
        // The click handlers show and hide the fragments, so they are wired only after the
        // fragments have been added.
        switchPage()

    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // For example, presses at 10000 and 11500 ms are 1500 apart, which is within 2000, so the
        // app exits. A press at 12500 after that would instead show the toast and reset the timer.
        if (currentTime - lastBackTime <= 2000) {
            finish()
            System.exit(0)
        }else{
            KToast.info("再按一次退出程序", Toast.LENGTH_SHORT)
            lastBackTime = System.currentTimeMillis()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the secure flag follows the latest value.
        viewModel.getValue("VIDEOTAPE")
    }
}
