package com.NorvoRia.BwKl.model

import androidx.annotation.Keep

/**
 * A value the server keeps for the app: the recording switch ("VIDEOTAPE"), the customer mail,
 * or the address of a page (the agreements).
 */
@Keep
data class ConfigBean(
    var videoTape: String? = null,
    var appMail: String? = null,
    var url: String? = null
)
