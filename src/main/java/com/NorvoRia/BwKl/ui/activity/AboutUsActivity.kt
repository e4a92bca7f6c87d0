/*
 * Shows an about screen whose text view reads "当前版本号：v" followed by the app's version name, which
 * is looked up through the package manager. initView may mark the window secure and sets the
 * toolbar title, and initData fills in the version text.
 */
package com.NorvoRia.BwKl.ui.activity

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.WindowManager
import android.widget.TextView
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil

class AboutUsActivity : BaseActivity() {

    /**
     * 获取当前apk的版本号
     */
    private fun getAppVersion(context: Context): String {
        // A NameNotFoundException or an empty version name both give an empty string, so the label
        // then ends in a bare "v".
        try {
            val manager: PackageManager = context.packageManager
            val info: PackageInfo = manager.getPackageInfo(context.packageName, 0)

            val versionName: String = info.versionName
            if (TextUtils.isEmpty(versionName) || versionName.isEmpty()) {
                return ""
            } else {
                return versionName
            }

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }


    override val layoutId: Int get() {
        return R.layout.activity_about_us
    }

    override fun initData() {
        findViewById<TextView>(R.id.app_version_info_tv).apply {
            text = "当前版本号：v${getAppVersion(this@AboutUsActivity)}"
        }
    }

    override fun initView() {
        // 禁止截屏和录屏
        if (PreferencesOpenUtil.getBool("NO_RECORD") == true)
            // This runs only when the stored NO_RECORD value is exactly true. False or null leaves
            // the window as it is.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        toolbarConfig.title = "关于我们"
        toolbarConfig.refreshToolbar()
    }

    override fun initObserver() {
    }


}
