// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: the
// builder of a date picker with a custom layout (setLayoutRes) under the date wheels.
package com.bigkoo.pickerview.builder

import android.content.Context
import androidx.annotation.LayoutRes
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {

    private var layoutRes = 0
    private var customListener: CustomListener? = null

    fun setLayoutRes(@LayoutRes res: Int, customListener: CustomListener): TimePickerBuilder {
        layoutRes = res
        this.customListener = customListener
        return this
    }

    fun build() = TimePickerView(context, listener, layoutRes, customListener)
}
