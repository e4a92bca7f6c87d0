/*
 * Shows toasts on the application context, so callers need no activity.
 */
package com.NorvoRia.BwKl.utils

import android.widget.Toast
import com.NorvoRia.BwKl.GameApp

object KToast {
    fun info(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(GameApp.getInstance(), msg, duration).show()
    }
}
