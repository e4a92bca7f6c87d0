/*
 * Loads the bundle's product url in a WebView titled by the bundle's "title". initData then
 * reports the visit to the view model with the current time and that url. Nothing comes back, so
 * initObserver stays empty.
 */
package com.NorvoRia.BwKl.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.viewmodel.ProductDetailViewModel
import com.game.app.utils.DateUtils
import com.renrino.app.base.BaseActivity

/**
 * A product's page. Bundle: "title" and "url" of the product.
 */
class ProductDetailActivity : BaseActivity() {

    private val viewModel: ProductDetailViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.activity_web

    override fun initView() {
        toolbarConfig.title = getBundle().getString("title")
        toolbarConfig.refreshToolbar()
        findViewById<WebView>(R.id.web_view).webViewClient = WebViewClient()
    }

    override fun initObserver() {
    }

    override fun initData() {
        val url = getBundle().getString("url")
        // A missing url loads an empty string, and the report is still sent, carrying the null
        // url.
        findViewById<WebView>(R.id.web_view).loadUrl(url ?: "")
        viewModel.uploadActiveData("产品详情页", DateUtils.dateTime, url)
    }
}
