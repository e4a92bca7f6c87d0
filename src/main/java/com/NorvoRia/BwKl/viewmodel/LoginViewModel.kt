/*
 * Runs the login screen's network calls: fetching config, sending a verification code, and logging
 * in. Each call runs on the io scheduler and delivers its result on the main thread into a
 * LiveData. All failures share errorLiveData, and the ErrorBean's first argument tells them apart:
 * 1 for config, 3 for login, 5 for the verification code. Login also uploads start and end actions
 * through UploadUtils, and on success stores mobileType, phone and ip in preferences.
 */
package com.NorvoRia.BwKl.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import network.ApiClient

import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.model.ConfigBean
import com.NorvoRia.BwKl.model.EmptyBean
import com.NorvoRia.BwKl.model.ErrorBean
import com.NorvoRia.BwKl.model.LoginBean
import com.game.app.utils.DateUtils
import com.NorvoRia.BwKl.utils.PreferencesOpenUtil
import com.NorvoRia.BwKl.utils.UploadUtils

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

class LoginViewModel : ViewModel() {

    /**
     * These lazies use no locking, so first access is expected from one thread, such as the main
     * thread.
     */
    val loginBeanLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<LoginBean>() }

    val configBeanMutableLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ConfigBean>() }

    val errorLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ErrorBean>() }

    val emptyBeanLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<EmptyBean>() }

    @SuppressLint("CheckResult")
    fun getConfig(){
        ApiClient.getInstance().api.config
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Throwing here sends both a non-200 code and null data to the error callback.
                if (it.code == 200 && it.data !== null ){
                    it.data
                }else{
                    throw Exception()
                }
            }
            .subscribe(
                {
                    configBeanMutableLiveData.value = it
                },
                {
                    // Carries no server code or message, so observers only learn that config
                    // failed.
                    errorLiveData.value = ErrorBean(1)
                }
            )
    }


    @SuppressLint("CheckResult")
    fun login(phone:String? , code:String? , device:String? ,ip:String?, oaid:String?){
        uploadActiveData("登录开始", dateTime = DateUtils.dateTime)
        ApiClient.getInstance().api.login(phone, code ,device ,ip, oaid )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Success needs both code 200 and non-null data. Otherwise the server's code
                    // and message (empty if null) go into the error.
                    if (it.code == 200 && it.data !== null ){
                        // 保存数据
                        uploadActiveData("登录结束-成功", dateTime = DateUtils.dateTime)
                        // A missing mobileType is stored as 1.
                        PreferencesOpenUtil.saveInt("mobileType", it.data.mobileType ?: 1)
                        PreferencesOpenUtil.saveString("phone", phone)
                        PreferencesOpenUtil.saveString("ip", ip)
                        // Preferences are written before the LiveData is set, so observers that
                        // read them see the new values.
                        loginBeanLiveData.value = it.data
                    }else{
                        errorLiveData.value = ErrorBean(3, it.code, it.msg?:""
                        )
                        uploadActiveData("登录结束-失败", dateTime = DateUtils.dateTime)
                    }
                },
                {
                    uploadActiveData("登录结束-失败", dateTime = DateUtils.dateTime)
                    // A transport or parse failure gives ErrorBean(3) with no server code, unlike
                    // a server rejection.
                    errorLiveData.value = ErrorBean(3
                    )
                }
            )
    }

    fun sendVerifyCode(mobileStr: String?) {
        ApiClient.getInstance().api.sendVerifyCode(mobileStr )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Only the code is checked. Data may be null and is never read.
                if (it.code == 200){
                    it
                }else{
                    throw Exception()
                }
            }
            .subscribe(
                {
                    emptyBeanLiveData.value = EmptyBean()
                },
                {
                    errorLiveData.value = ErrorBean(5)
                }
            )
    }

    public fun uploadActiveData(action: String?, dateTime: String?) {
        // A null action is uploaded as an empty string, stamped with the time of this call.
        UploadUtils.upload(GameApp.getInstance(), UploadUtils.oaid, action ?: "", System.currentTimeMillis())
    }
}
