/*
 * Holds two shared SingleLiveEvent<Long> signals, plus extensions that post the current time as an
 * event and observe a possibly null LiveData.
 */
package com.NorvoRia.BwKl.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renrino.app.base.BaseActivity

object ExamineEvent {
    val addPlanEvent = SingleLiveEvent<Long>()
    val logoutEvent = SingleLiveEvent<Long>()
}

fun <T> LiveData<T>?.observe(activity: BaseActivity, block: (T) -> Unit): Unit? {
    return this?.observe(activity) {
        block(it)
    }
}

fun MutableLiveData<Long>.postEvent() {
    // A fresh timestamp makes each post a different value.
    postValue(System.currentTimeMillis())
}
