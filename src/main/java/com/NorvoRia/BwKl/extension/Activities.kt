package com.NorvoRia.BwKl.extension

import android.app.Activity
import android.view.View

/**
 * dark = true draws the status bar's icons and text dark, for light pages.
 */
fun Activity.setAndroidNativeLightStatusBar(dark: Boolean) {
    val decor = window.decorView
    // Only the light-status-bar bit changes; every other flag already set on the decor view is
    // kept.
    decor.systemUiVisibility = if (dark) {
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
