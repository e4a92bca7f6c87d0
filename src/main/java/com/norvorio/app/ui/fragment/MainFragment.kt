/*
 * Shows a product list fetched through MainViewModel, with the first product also shown in a
 * separate header card. Each resume logs a start event and requests the list, but only when a
 * phone number is stored. The list observer fills the header card and the list, or shows the empty
 * view, then logs an end event. A click on the header card (debounced) or on a list item records
 * the product in productModel and reports the click. An EmptyBean emission then opens
 * ProductDetailActivity with that product's name and url.
 */
package com.norvorio.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseFragment
import com.NorvoRia.BwKl.model.EmptyBean
import com.NorvoRia.BwKl.model.ErrorBean
import com.NorvoRia.BwKl.model.ProductBean
import com.NorvoRia.BwKl.ui.activity.ProductDetailActivity
import com.zentetec.app.ui.adapter.ProductAdapter
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil
import com.NorvoRia.BwKl.viewmodel.MainViewModel
import com.facebook.drawee.view.SimpleDraweeView

class MainFragment : BaseFragment() {
    private val layoutId: Int =
        R.layout.fragment_home_main
    override fun getLayoutId(): Int {
        return layoutId
    }
    /**
     * Read once, on first use, for this fragment instance; later preference changes are not picked
     * up.
     */
    private val phone by lazy {
        PreferencesOpenUtil.getString("phone")
    }
    private val mobileType by lazy {
        PreferencesOpenUtil.getInt("mobileType")
    }
    /**
     * Holds the first loaded product until a click replaces it; the EmptyBean handler reads it, so
     * a null here gives null title and url extras.
     */
    var productModel: ProductBean? = null
    override fun initObserver() {
        observe(viewModel.productBeanLiveData) {
            val isNoData = it.isNullOrEmpty()
            // For a non-empty list, the first element fills the header card and the whole list,
            // first element included, refills the adapter's data.
            if (!isNoData && it != null) {
                requireView().findViewById<LinearLayout>(R.id.no_data_ll).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.goods_list).visibility = View.VISIBLE
                productModel = it[0]
                refreshTopProduct()
                productList.clear()
                productList.addAll(it)
                adapter.notifyDataSetChanged()
            }
            // A null or empty result only swaps the visible views; productList keeps its previous
            // contents.
            if (isNoData) {
                requireView().findViewById<LinearLayout>(R.id.no_data_ll).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.goods_list).visibility = View.GONE
            }
            // Logged on every emission, empty or not.
            viewModel.uploadActiveData("首页加载结束-请求成功")
        }
        // Treats any EmptyBean emission as the signal to open the detail page for the product last
        // stored by clickProduct.
        observe(viewModel.emptyBeanLiveData) { _: EmptyBean? ->
            if (activity != null) {
                val bundle = Bundle()
                bundle.putString("title", productModel?.productName)
                bundle.putString("url", productModel?.url)
                val intent = Intent(activity, ProductDetailActivity::class.java)
                intent.putExtra("KEY_OF_PARA_BUNDLE", bundle)
                activity?.startActivity(intent)
            }
        }
        observe(viewModel.errorLiveData) { it: ErrorBean? ->
            if (it?.status == 6) {
                viewModel.uploadActiveData("首页加载结束-请求失败")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Kept in the listener's closure. Example: a click accepted at 5000 ms makes a click at
        // 5800 ms return early (800 ≤ 1000), while one at 6100 ms is handled.
        var lastClickTime = 0L
        requireView().findViewById<LinearLayout>(R.id.parent_fl).setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime <= 1000) { // 防止1秒内快速点击
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            if (productModel != null) {
                productModel?.let { clickProduct(it) }
            }
        }
        adapter.setNewInstance(productList)
        requireView().findViewById<RecyclerView>(R.id.goods_list).adapter = adapter
        adapter.setOnItemClickListener { _,_, position ->
            clickProduct(productList[position])
        }
    }
    private val viewModel by viewModels<MainViewModel>()
    private fun fetchProductList() {
        productModel = null
        // productModel is cleared first. No request is made without a stored phone, and a missing
        // mobileType is sent as 0.
        if (!phone.isNullOrEmpty()) viewModel.getProductList(mobileType ?: 0, phone)
    }

    override fun onResume() {
        super.onResume()
        viewModel.uploadActiveData("首页加载开始")
        // Runs on every resume, so the list is fetched again when the user comes back from the
        // detail page.
        fetchProductList()
    }

    private val adapter by lazy { ProductAdapter() }
    private val productList = arrayListOf<ProductBean>()
    /**
     * Navigation happens later, only when the view model emits EmptyBean.
     */
    private fun clickProduct(productBean: ProductBean) {
        productModel = productBean
        viewModel.productClick(productModel?.id, phone)
    }

    /**
     * Needs productModel set first; the observer calls it just after storing the first product.
     */
    private fun refreshTopProduct() {
        requireView().findViewById<SimpleDraweeView>(R.id.ivFirstHeader).setImageURI(productModel?.productLogo)
        requireView().findViewById<TextView>(R.id.tvFirstName).text = productModel?.productName
        requireView().findViewById<TextView>(R.id.tvFirstMoney).text = productModel?.maxAmount.toString()
        requireView().findViewById<TextView>(R.id.tv_rate_first).text = "年化利率" + productModel?.tag
        requireView().findViewById<TextView>(R.id.tv_info_first).text = productModel?.passingRate.toString() + "人申请"
        requireView().findViewById<TextView>(R.id.tv_zhouqi_first).text = productModel?.des + "月"

    }


    override fun initData() {

    }

    override fun onLazyInit() {
    }
}
