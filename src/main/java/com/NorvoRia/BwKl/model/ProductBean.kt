/*
 * Holds one product from the product list answer. Every field is nullable, so a key missing from
 * the JSON leaves that field null.
 */
package com.NorvoRia.BwKl.model

import androidx.annotation.Keep

@Keep
data class ProductBean(
    var id: Int? = null,
    var productName: String? = null,
    /*详情页地址*/
    var url: String? = null,
    var productLogo: String? = null,
    /*最高额度*/
    var maxAmount: Int? = null,
    /*年化利率*/
    var tag: String? = null,
    /*申请人数*/
    var passingRate: Int? = null,
    /*期限*/
    var des: String? = null
)
