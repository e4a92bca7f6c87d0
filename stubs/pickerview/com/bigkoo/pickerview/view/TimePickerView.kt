// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a dialog
// with the platform's DatePicker above the caller's custom layout. returnData() hands the chosen
// date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.LinearLayout
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class TimePickerView(
    context: Context,
    private val listener: OnTimeSelectListener,
    layoutRes: Int,
    customListener: CustomListener?
) {
    private val dialog = Dialog(context)
    private val datePicker = DatePicker(context)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(datePicker)
        if (layoutRes != 0) {
            val custom = LayoutInflater.from(context).inflate(layoutRes, content, false)
            content.addView(custom)
            customListener?.customLayout(custom)
        }
        dialog.setContentView(content)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun returnData() {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
        listener.onTimeSelect(calendar.time, null)
    }
}
