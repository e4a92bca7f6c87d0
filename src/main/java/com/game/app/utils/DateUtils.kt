package com.game.app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats the current time in the default locale, with a new formatter on each read.
 */
object DateUtils {
    /**
     * The current time, e.g. "2026-01-31 08:05:09".
     */
    val dateTime: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
}
