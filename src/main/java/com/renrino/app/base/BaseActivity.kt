/*
 * Serves as the base for app screens. onCreate locks portrait, sets a shared frame layout, styles
 * the toolbar from toolbarConfig, inflates the subclass layout into the container and then calls
 * the subclass init hooks in a fixed order. A subclass edits the settings in ToolbarBuild and
 * applies them through its refreshToolbar, which writes them to the toolbar views and the status
 * bar colour. launch and launchForResult pack arguments under KEY_OF_PARA_BUNDLE, and getBundle
 * reads them back on the receiving screen. createTime, set at creation, lets observeEvent ignore
 * timestamp events older than the screen.
 */
package com.renrino.app.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.extension.clickThrottle
import com.NorvoRia.BwKl.extension.ui
import com.zentetec.app.ui.dialog.ProgressBarDialog
import kotlinx.android.synthetic.main.activity_base_full_custom.*

abstract class BaseActivity : AppCompatActivity(), IBaseView {

    open val isImmersion = false

    private val TAG = BaseActivity::class.java.simpleName

    // Set in onCreate from the system clock; stays 0 until then, so observeEvent compares incoming
    // timestamps against this screen's creation moment.
    private var createTime: Long = 0

    // While false, dispatchTouchEvent returns false for every event, so the whole screen ignores
    // touches.
    var dispatchTouchEventEnable = true

    companion object {
        // 页面参数传递的key
        const val KEY_OF_PARA_BUNDLE = "KEY_OF_PARA_BUNDLE"
    }

    // Holds toolbar settings as resource ids and callbacks; changes take effect only once
    // refreshToolbar is called.
    inner class ToolbarBuild(
        var isVisible: Boolean = true,
        var showBackIcon: Boolean = true,
        var backRes: Int = R.mipmap.icon_default_back,
        var title: String? = null, var titleColor: Int = R.color.white,
        var titleCallback: (() -> Unit)? = null, var backgroundColorRes: Int = R.color.colorPrimary, var customTitleView: View? = null
    ) {
        fun refreshToolbar() {
            // Skipped when the screen has no toolbar, because view_toolbar stays hidden in that
            // case.
            if (needToolbar) {
                this@BaseActivity.refreshToolbar()
            }
        }

        /**
         * 重置toolbar配置
         */
        fun reset() {
            // These defaults differ from the constructor defaults for backRes, backgroundColorRes
            // and titleColor, so a reset toolbar can look different from a fresh one.
            isVisible = true
            showBackIcon = true
            backRes = R.mipmap.icon_examine_back
            backgroundColorRes = R.color.color_e3edfd
            titleColor = R.color.black
            title = null
            titleCallback = null
            customTitleView = null
        }
    }

    val toolbarConfig = ToolbarBuild()

    /**
     * 页面是否全屏
     */
    override fun isFullScreen(): Boolean = false

    /**
     * 沉浸式状态栏
     */
    private fun immersiveTitleBar() {
        //延伸至顶部
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE +
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        //由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //背景置为透明
        window.statusBarColor = Color.TRANSPARENT
    }

    // Called by onCreate and by ToolbarBuild.refreshToolbar; it rewrites every toolbar view each
    // time, so it is safe to call again after editing toolbarConfig.
    private fun refreshToolbar() {
        //每次更新toolbar时处理页面上的statusbar,此时根据toolbarConfig里的属性来
        if (!toolbarConfig.isVisible) {
            view_toolbar.visibility = View.GONE
            return
        }
        view_toolbar.visibility = View.VISIBLE
        val backgroundColor = ContextCompat.getColor(this, toolbarConfig.backgroundColorRes)
        view_toolbar.setBackgroundColor(backgroundColor)
        // The status bar takes the toolbar background colour so that both read as one strip. It
        // only shows if the window draws bar backgrounds and translucency is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = backgroundColor
        //更新返回键显示
        img_back.visibility = if (toolbarConfig.showBackIcon) View.VISIBLE else View.GONE
        //更新返回键图标
        img_back.setImageResource(toolbarConfig.backRes)
        //返回键监听
        img_back.clickThrottle {
            onBackPressed()
        }
        //更新标题显示,标题拥有自定义view优先使用
        if (toolbarConfig.customTitleView != null) {
            tv_custom_title.visibility = View.VISIBLE
            tv_title.visibility = View.GONE
            // Clears the previous custom view first, so repeated refreshes don't stack title
            // views.
            tv_custom_title.removeAllViews()
            tv_custom_title.addView(toolbarConfig.customTitleView)
            tv_custom_title.clickThrottle {
                toolbarConfig.titleCallback?.invoke()
            }
        } else {
            tv_custom_title.visibility = View.GONE
            tv_title.visibility = View.VISIBLE
            tv_title.text = toolbarConfig.title
            tv_title.setTextColor(ContextCompat.getColor(this, toolbarConfig.titleColor))
            tv_title.clickThrottle {
                toolbarConfig.titleCallback?.invoke()
            }
        }
    }


    fun disableRefreshLayout() {
        // Safe-call, so this does nothing when the layout has no swipe_refresh_layout.
        swipe_refresh_layout?.isEnabled = false
    }

    // Created on first use by showProgress or dismissProgress, not when the screen is created.
    val progressDialog by lazy { ProgressBarDialog(this) }

    // -1 means no subclass content is inflated into fl_container.
    override val layoutId: Int = -1

    override val needToolbar: Boolean = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (dispatchTouchEventEnable) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    // Resets the configuration to defaults on every lookup, so system settings such as font scale
    // don't change this screen's resources. If that throws, the unmodified resources are returned.
    override fun getResources(): Resources {
        return try {
            val resources = super.getResources()
            val configuration = Configuration()
            configuration.setToDefaults()
            resources?.updateConfiguration(configuration, resources.displayMetrics)
            resources
        } catch (t: Throwable) {
            super.getResources()
        }
    }


    // Portrait and the immersive window flags are applied before super.onCreate and
    // setContentView, so the window is set up before any content exists.
    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置屏幕为竖屏模式
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        createTime = System.currentTimeMillis()
        if (!needToolbar) {
            immersiveTitleBar()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_full_custom)
        if (isFullScreen()) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        // 设置toolbar布局
        view_toolbar.visibility = if (needToolbar) View.VISIBLE else View.GONE
        if (needToolbar) {
            refreshToolbar()
        }
        if (layoutId != -1) {
            // Inflates into fl_container and attaches there, below the shared toolbar frame.
            layoutInflater.inflate(layoutId, fl_container)
        }
        initView()
        initObserver()
        initData()
        // Runs after initView, so a refresh layout enabled there is turned off again. A subclass
        // must re-enable it later if it needs it.
        disableRefreshLayout()
    }

    fun getSwipeLayout(): SwipeRefreshLayout = swipe_refresh_layout

    fun showProgress() {
        // Looper.myLooper() is null on threads without a looper, which also differs from the main
        // looper, so such calls go through ui.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ui {
                progressDialog.showProgress()
            }
        } else {
            progressDialog.showProgress()
        }
    }

    fun dismissProgress() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ui {
                progressDialog.dismissProgress()
            }
        } else {
            progressDialog.dismissProgress()
        }
    }

    fun getBundle(): Bundle {
        // Never returns null. Without the extra, the caller gets a new empty Bundle.
        return intent.getBundleExtra(KEY_OF_PARA_BUNDLE)?:Bundle()
    }

    fun isNeedNavBar(isNeed:Boolean){
        this@BaseActivity.view_toolbar.visibility = if(isNeed) View.VISIBLE else View.GONE
    }

    /**
     * 启动目标页面 startActivity
     */
    inline fun <reified T : BaseActivity> launch(needFinish: Boolean = false, bundle: Bundle? = null, flags: IntArray? = null) {
        val intent = Intent(this@BaseActivity, T::class.java)
        bundle?.let {
            intent.putExtra(KEY_OF_PARA_BUNDLE, it)
        }
        flags?.forEach {
            intent.addFlags(it)
        }
        startActivity(intent)
        // finish runs after startActivity, so the current screen closes once the target is
        // launched.
        if (needFinish) {
            finish()
        }
    }

    /**
     * 启动目标页面并等待返回结果 startActivityForResult
     */
    inline fun <reified T : BaseActivity> launchForResult(requestCode: Int, bundle: Bundle? = null) {
        val intent = Intent(this@BaseActivity, T::class.java)
        bundle?.let {
            intent.putExtra(KEY_OF_PARA_BUNDLE, it)
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * create a function for liveData observe
     */
    fun <T> observe(liveData: LiveData<T>?, block: (T) -> Unit) =
        liveData?.observe(this@BaseActivity, {
            block(it)
        })


    /**
     * create a function for eventLiveData observe
     *
     */
    fun LiveData<Long>?.observeEvent(block: (Long) -> Unit) {
        this?.observe(this@BaseActivity, {
            // Only events timestamped at or after creation reach block. For example, with
            // createTime 1000, a value of 900 is ignored and 1200 is delivered. A null value
            // counts as 0 and is skipped once createTime is set.
            if ((it ?: 0) >= createTime) {
                block(it)
            }
        })
    }


    // 不保存实例状态
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }
}
