// Stand-in for Android-PickerView (com.bigkoo.pickerview): hands the inflated custom layout to the
// caller so that it can wire its own buttons.
package com.bigkoo.pickerview.listener

import android.view.View

fun interface CustomListener {
    fun customLayout(v: View)
}
