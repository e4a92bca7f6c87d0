/*
 * Savings plan whose fields are all non-null and must be given at construction.
 */
package com.NorvoRia.BwKl.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NorvoRioBean(
    /**开启周期类型*/
    var type: Int,
    /**存钱计划标题*/
    var title: String,
    /**开始时间*/
    var startDate: String,
    /**结束时间*/
    var endDate: String,
    /**周期小额*/
    var eachMoney: Int,
    /**总额*/
    var totalMoney: Int
) : Parcelable
