package com.norvorio.app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date as a short date string, e.g. "2026-01-31".
 */
fun d2short(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
