/*
 * A MutableLiveData whose observers receive each set value at most once, tracked by a pending
 * flag.
 */
package com.NorvoRia.BwKl.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * One flag serves all observers, so only the first wrapper to clear it gets the value.
     */
    private val mPending = AtomicBoolean(false)


    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Deliver each value only once after it has been set
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }


    override fun setValue(value: T?) {
        // Raised before super.setValue, because that call dispatches to active observers
        // synchronously.
        mPending.set(true)
        super.setValue(value)
    }


    companion object {
        const val TAG = "SingleLiveEvent"

    }
}
