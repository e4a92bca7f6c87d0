/*
 * Startup screen that initializes the SDK, requests remote config and, once the request reports
 * back, routes the user according to stored preferences. The keys come from the stored "api_key"
 * array, with ApiClient.DEFAULT_KEYS used when that array is empty. If the "started" flag is not
 * set, a privacy dialog is shown first. Accepting it saves the flag and opens login, while
 * declining finishes the screen. Once the flag is set, a stored phone and mobileType choose
 * between the main screens, and a missing phone or a failed request leads to login.
 */
package com.NorvoRia.BwKl.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.ImageView
import network.ApiClient
import network.RemoteConfigClient
import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.ui.dialog.SplashPrivacyDialog
import com.NorvoRia.BwKl.utils.AppSettings
import com.NorvoRia.BwKl.utils.CollectionUtils
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil
import com.NorvoRia.BwKl.utils.PrivacyOperateListener
import startup.SdkInitializer

class SplashActivity : BaseActivity() {
    /**
     * Set only in onResume and never cleared, so the dialog's back handling can tell whether this
     * screen has ever resumed.
     */
    private var isResume = false
    override val needToolbar: Boolean get() {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override val layoutId: Int get() {
        return R.layout.activity_splash
    }

    override fun initData() {
        getDomainUrl()
    }

    override fun initView() {
        SdkInitializer.init(applicationContext)
    }

    override fun initObserver() {
    }

    private fun getDomainUrl() {
        val strList = AppSettings.getInstance().getArrayString("api_key")
        if (CollectionUtils.isNotEmpty(strList)) {
            // The callback ignores the returned url, and only the success flag affects routing.
            RemoteConfigClient.getInstance().requestConfig(strList) { success, url -> handleConfigResult(success) }
        } else {
            RemoteConfigClient.getInstance().requestConfig(ApiClient.DEFAULT_KEYS) { success, url -> handleConfigResult(success) }
        }
    }

    private fun handleConfigResult(success: Boolean) {
        // If sharedPreferences is null, started is null and the comparison with true fails, so the
        // privacy dialog is shown.
        val started = GameApp.sharedPreferences?.getBoolean("started", false)
        val phone = GameApp.sharedPreferences?.getString("phone", "")
        val mobileType = GameApp.sharedPreferences?.getInt("mobileType", 0)
        if (started == true) {
            if (success) {
                // The default "" counts as empty, so a user with no saved phone goes to login.
                if (!TextUtils.isEmpty(phone)) {
                    // Any value other than 1, including the default 0, opens MainActivity; only 1
                    // opens ExamineHomeActivity.
                    if (mobileType != 1) {
                        startActivity(Intent(this, MainActivity::class.java))
                    } else {
                        startActivity(Intent(this, ExamineHomeActivity::class.java))
                    }
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                finish()
            } else {
                // A failed config request still opens login, and the splash is finished here too.
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        } else {
            // View.post runs the dialog on the UI thread once ivPic is attached, rather than
            // directly inside the config callback.
            findViewById<ImageView>(R.id.ivPic).post { showPrivacyDialog() }
        }
    }

    private fun showPrivacyDialog() {
        val privacyDialog = SplashPrivacyDialog(this)
        // Returning true consumes every key. Back finishes the screen only if onResume has never
        // run, and after that back does nothing while the dialog is open.
        privacyDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!isResume) finish()
            }
            true
        }
        privacyDialog.setOperateListener(object : PrivacyOperateListener {
            override fun bottomBtnClicked() {
                finish()
            }

            override fun clickedYsxy() {
                val bundle = Bundle()
                bundle.putInt("tag", 2)
                // A null or empty "pri_key" falls back to a fixed url, and clickedZcxy does the
                // same with "zc_key".
                val string = AppSettings.getInstance().getString("pri_key")
                if (string.isNullOrEmpty()) {
                    bundle.putString("url", "mfjejwhsx")
                } else {
                    bundle.putString("url", string)
                }
                val intent = Intent(this@SplashActivity, PrivateWebActivity::class.java)
                intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
                this@SplashActivity.startActivity(intent)
            }

            override fun clickedZcxy() {
                val bundle = Bundle()
                bundle.putInt("tag", 1)
                val string = AppSettings.getInstance().getString("zc_key")
                if (string.isNullOrEmpty()) {
                    bundle.putString("url", "kfjejwjx")
                } else {
                    bundle.putString("url", string)
                }
                val intent = Intent(this@SplashActivity, PrivateWebActivity::class.java)
                intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
                this@SplashActivity.startActivity(intent)
            }

            override fun topBtnClicked() {
                // Saves acceptance under the "started" key that handleConfigResult checks, so a
                // later launch that reads it as true skips this dialog.
                PreferencesOpenUtil.saveBool("started", true)
                privacyDialog.dismiss()
                val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                this@SplashActivity.startActivity(intent)
                finish()
            }
        })
        privacyDialog.show()
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }
}
