/*
 * Serves the main screens. Each request method starts one ApiClient call on the io scheduler,
 * checks the BaseResponse on the main thread, and then posts either the data to its own LiveData
 * or an ErrorBean to the shared errorLiveData. The ErrorBean's status tells which call failed: 1
 * config, 2 value, 6 products, 7 click. Observers of errorLiveData must therefore check the
 * status. logins and uploadActiveData drop both answer and failure. Each LiveData keeps only its
 * latest value, so with two requests in flight the later answer overwrites the earlier.
 */
package com.NorvoRia.BwKl.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.model.ConfigBean
import com.NorvoRia.BwKl.model.EmptyBean
import com.NorvoRia.BwKl.model.ErrorBean
import com.NorvoRia.BwKl.model.ProductBean
import com.NorvoRia.BwKl.utils.UploadUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClient

class MainViewModel : ViewModel() {

    /**
     * LazyThreadSafetyMode.NONE holds up only while these fields are touched from the main thread,
     * which is where every subscriber here sets them.
     */
    val valueMutableLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ConfigBean>() }

    val productBeanLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<List<ProductBean>>() }

    val emptyBeanLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<EmptyBean>() }

    val errorLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ErrorBean>() }

    /**
     * The config answer is posted here, not to valueMutableLiveData, and is reached only through
     * getConfigBeanMutableLiveData.
     */
    private val configBeanLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ConfigBean>() }

    fun getConfigBeanMutableLiveData() = configBeanLiveData

    /**
     * Reports again the login of the stored user; the answer is not used.
     */
    @SuppressLint("CheckResult")
    fun logins(phone: String?, ip: String?) {
        // Empty handlers mean a failure is swallowed and never reaches errorLiveData.
        ApiClient.getInstance().api.logins(phone, ip)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    @SuppressLint("CheckResult")
    fun getValue(key: String) {
        ApiClient.getInstance().api.getValue(key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A 200 with null data counts as a failure: the throw sends it to the error
                // branch, which posts status 2.
                if (it.code == 200 && it.data != null) it.data else throw Exception()
            }
            .subscribe(
                { valueMutableLiveData.value = it },
                { errorLiveData.value = ErrorBean(2) }
            )
    }

    @SuppressLint("CheckResult")
    fun getConfig() {
        ApiClient.getInstance().api.config
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Same check as getValue; a bad code or null data posts status 1 instead.
                if (it.code == 200 && it.data != null) it.data else throw Exception()
            }
            .subscribe(
                { configBeanLiveData.value = it },
                { errorLiveData.value = ErrorBean(1) }
            )
    }

    @SuppressLint("CheckResult")
    fun getProductList(mobileType: Int, phone: String?) {
        ApiClient.getInstance().api.getProductList(mobileType, phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A null list is an empty one: the screens then show their no-data view.
                if (it.code == 200) it.data ?: emptyList() else throw Exception()
            }
            .subscribe(
                { productBeanLiveData.value = it },
                // Status 6: the product list failed.
                { errorLiveData.value = ErrorBean(6) }
            )
    }

    /**
     * Reports the click; the answer opens the product's detail.
     */
    @SuppressLint("CheckResult")
    fun productClick(id: Int?, phone: String?) {
        ApiClient.getInstance().api.productClick(id, phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Only the code matters here; whatever body came back is replaced by a new
                // EmptyBean.
                if (it.code == 200) EmptyBean() else throw Exception()
            }
            .subscribe(
                { emptyBeanLiveData.value = it },
                { errorLiveData.value = ErrorBean(7) }
            )
    }

    fun uploadActiveData(action: String?) {
        // A null action is sent as an empty string, and the time as milliseconds since the epoch.
        UploadUtils.upload(GameApp.getInstance(), UploadUtils.oaid, action ?: "", System.currentTimeMillis())
    }
}
