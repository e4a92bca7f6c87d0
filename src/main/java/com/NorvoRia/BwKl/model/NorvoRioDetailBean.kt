/*
 * Parcelable pair of an optional amount and date, both null by default.
 */
package com.NorvoRia.BwKl.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NorvoRioDetailBean(
    var money: Int? = null,
    var date: String? = null
) : Parcelable
