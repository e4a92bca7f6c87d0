/*
 * Shows an agreement in a WebView. initData sends the bundle's "url" key to the view model, the
 * ConfigBean that comes back supplies the address to load, and a failure only shows a toast.
 */
package com.NorvoRia.BwKl.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.utils.KToast
import com.NorvoRia.BwKl.viewmodel.PrivateWebViewModel
import com.renrino.app.base.BaseActivity

/**
 * An agreement page. Bundle: "tag" 1 the user agreement, 2 the privacy policy; "url" the settings
 * key whose value is the page's address.
 */
class PrivateWebActivity : BaseActivity() {

    private val viewModel: PrivateWebViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.activity_web

    override fun initView() {
        // Any tag other than 1, including a missing one (which reads as 0), titles the page 隐私政策.
        toolbarConfig.title = if (getBundle().getInt("tag") == 1) "用户协议" else "隐私政策"
        toolbarConfig.refreshToolbar()
        // Without its own WebViewClient the WebView would hand link navigations to an outside
        // browser; with one they load here.
        findViewById<WebView>(R.id.web_view).webViewClient = WebViewClient()
    }

    override fun initObserver() {
        observe(viewModel.valueMutableLiveData) {
            // A null url in the answer loads an empty string.
            findViewById<WebView>(R.id.web_view).loadUrl(it.url ?: "")
        }
        observe(viewModel.errorLiveData) {
            KToast.info("加载失败")
        }
    }

    override fun initData() {
        viewModel.getValue(getBundle().getString("url") ?: "")
    }
}
