/*
 * Requests a ConfigBean by key through the shared ApiClient and hands the result to observers
 * through LiveData. The call runs on the IO scheduler and delivers on the main thread, so setting
 * value in the callbacks is allowed.
 */
package com.NorvoRia.BwKl.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.ApiClient
import com.NorvoRia.BwKl.model.ConfigBean
import com.NorvoRia.BwKl.model.ErrorBean
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode

class PrivateWebViewModel : ViewModel() {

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
                // Only code 200 with non-null data counts as success. Any other reply throws, so
                // it takes the same error branch as a network failure and posts ErrorBean(2).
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

}
