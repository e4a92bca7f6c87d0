/*
 * Generic reply wrapper that Gson fills from the JSON keys code, data and msg; msg defaults to
 * null.
 */
package com.NorvoRia.BwKl.model

import com.google.gson.annotations.SerializedName

class BaseResponse<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: T,
    @SerializedName("msg")
    val msg: String? = null
)
