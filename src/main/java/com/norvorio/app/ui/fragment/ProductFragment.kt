/*
 * Loads a product list through MainViewModel on every resume and switches between the list and an
 * empty-state layout depending on the result. Tapping a list item or the root layout stores that
 * product in productModel and reports the click to the view model. When emptyBeanLiveData then
 * emits, productModel's name and url are bundled and ProductDetailActivity is started. Load start,
 * success and status-6 failure are each reported through uploadActiveData.
 */
package com.norvorio.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseFragment
import com.NorvoRia.BwKl.model.ProductBean
import com.NorvoRia.BwKl.ui.activity.ProductDetailActivity
import com.zentetec.app.ui.adapter.ProductAdapter
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil
import com.NorvoRia.BwKl.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.fragment_home_product.*

class ProductFragment : BaseFragment() {

    private val layoutId = R.layout.fragment_home_product

    // Lazy, so the stored phone is read once per fragment instance, and later preference changes
    // go unseen until it is recreated.
    private val phone by lazy { PreferencesOpenUtil.getString("phone") }

    private val mobileType by lazy { PreferencesOpenUtil.getInt("mobileType") }

    private val viewModel by viewModels<MainViewModel>()

    private val adapter by lazy { ProductAdapter() }

    private val productList = ArrayList<ProductBean>()

    // Holds the product that the next detail launch will open: the first item of the latest list,
    // or the last one clicked.
    private var productModel: ProductBean? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initObserver() {
        observe(viewModel.productBeanLiveData) {
            val isEmpty = it.isNullOrEmpty()
            if (!isEmpty) {
                if (it != null) {
                    no_data_ll.visibility = View.GONE
                    goods_list.visibility = View.VISIBLE
                    // The first item becomes the default target for taps on root_ll.
                    productModel = it[0]
                    productList.clear()
                    productList.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
            if (isEmpty) {
                no_data_ll.visibility = View.VISIBLE
                goods_list.visibility = View.GONE
            }
            viewModel.uploadActiveData("产品页加载结束-请求成功")
        }
        // Opens whatever productModel holds at emission time; if it is null, the title and url
        // extras are null.
        observe(viewModel.emptyBeanLiveData) {
            if (activity != null) {
                val bundle = Bundle().apply {
                    putString("title", productModel?.productName)
                    putString("url", productModel?.url)
                }
                activity?.startActivity(Intent(activity, ProductDetailActivity::class.java).apply {
                    putExtra("KEY_OF_PARA_BUNDLE", bundle)
                })
            }
        }
        observe(viewModel.errorLiveData) {
            // Only status 6 is reported as a failed load; other errors are ignored here.
            if (it?.status == 6) viewModel.uploadActiveData("产品页加载结束-请求失败")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // ignores clicks that follow the last accepted one within 1000 ms
        var lastClickTime = 0L
        root_ll.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime > 1000L) {
                lastClickTime = System.currentTimeMillis()
                if (productModel != null) productModel?.let { clickProduct(it) }
            }
        }

        // The adapter shares productList, so the observer's clear, addAll and notifyDataSetChanged
        // refresh what is shown.
        adapter.setNewInstance(productList)
        goods_list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            clickProduct(productList[position])
        }
    }

    override fun initData() {}

    override fun onLazyInit() {}

    override fun onResume() {
        super.onResume()
        viewModel.uploadActiveData("产品页加载开发")
        getProductList()
    }

    private fun getProductList() {
        // Cleared before each reload so a root tap before new data arrives opens nothing stale.
        productModel = null
        // Without a stored phone, no request is made and the current list stays as it is.
        if (phone.isNullOrEmpty()) return

        viewModel.getProductList(mobileType ?: 0, phone)
    }

    private fun clickProduct(productBean: ProductBean) {
        productModel = productBean
        viewModel.productClick(productModel?.id, phone)
    }
}
