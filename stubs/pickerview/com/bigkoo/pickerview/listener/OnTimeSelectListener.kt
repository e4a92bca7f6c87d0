// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: only
// the members this app calls. Called with the date that the picker holds when returnData() runs.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
