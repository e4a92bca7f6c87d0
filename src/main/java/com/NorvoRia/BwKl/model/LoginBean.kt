/*
 * Login record whose fields are all nullable and default to null, so a no-argument instance can be
 * built.
 */
package com.NorvoRia.BwKl.model

import androidx.annotation.Keep

@Keep
data class LoginBean(
    /*手机号*/
    var phone: String? = null,
    /*手机品牌*/
    var device: String? = null,
    /*操作设备*/
    var mobileType: Int? = null,
    /*状态*/
    var state: Int? = null,
    /*创建时间*/
    var crtTime: String? = null,
    /*最后更新时间*/
    var updTime: String? = null,
    /*ip地址*/
    var ip: String? = null,
    var userLevel: Int? = null
)
