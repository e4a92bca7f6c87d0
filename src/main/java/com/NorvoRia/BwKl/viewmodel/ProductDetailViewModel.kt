/*
 * Loads a ConfigBean by key the same way PrivateWebViewModel does, and also reports user actions
 * through UploadUtils. getValue fetches on the IO scheduler and checks the reply on the main
 * thread, then posts either the data or ErrorBean(2). uploadActiveData is a separate
 * fire-and-forget call that touches no LiveData.
 */
package com.NorvoRia.BwKl.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.ApiClient
import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.model.ConfigBean
import com.NorvoRia.BwKl.model.ErrorBean
import com.NorvoRia.BwKl.utils.UploadUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode

class ProductDetailViewModel : ViewModel() {

    val valueMutableLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ConfigBean>() }

    val errorLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ErrorBean>() }


    @SuppressLint("CheckResult")
    fun getValue(key: String) {
        ApiClient
            .getInstance()
            .api
            .getValue(key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A reply with code 200 but null data still throws and ends as ErrorBean(2).
                if (it.code == 200 && it.data != null) {
                    return@map it.data
                } else {
                    throw  Exception()
                }
            }
            .subscribe({
                valueMutableLiveData.value = it
            }, {
                errorLiveData.value = ErrorBean(2)
            })
    }


    /**
     * Sends UploadUtils.oaid, the action (an empty string when it is null) and the current clock
     * time in milliseconds.
     */
    fun uploadActiveData(action: String?, time: String, url: Any?) {

        UploadUtils.upload(
            GameApp.getInstance(),
            UploadUtils.oaid,
            (action ?: ""),
            System.currentTimeMillis()
        )
    }

}
