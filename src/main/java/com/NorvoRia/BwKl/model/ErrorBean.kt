/*
 * Error payload of status, code and message, defaulting to zero, zero and empty text.
 */
package com.NorvoRia.BwKl.model

import androidx.annotation.Keep

@Keep
data class ErrorBean(
    var status: Int = 0,
    var code: Int = 0,
    var msg: String = ""
)
