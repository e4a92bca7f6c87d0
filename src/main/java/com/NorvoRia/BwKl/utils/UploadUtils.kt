package com.NorvoRia.BwKl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.NorvoRia.BwKl.GameApp
import io.reactivex.schedulers.Schedulers
import network.ApiClient

/**
 * Sends the app's activity events to the server; failures are dropped.
 */
object UploadUtils {

    /**
     * The device's identifier for the reports.
     */
    val oaid: String
        get() = Settings.Secure.getString(GameApp.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @SuppressLint("CheckResult")
    fun upload(context: Context, oaid: String?, action: String, timeMillis: Long) {
        // The empty error handler keeps a failed upload from reaching RxJava's global error
        // handler and crashing.
        ApiClient.getInstance().api.upload(oaid, context.packageName, action, timeMillis)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }
}
