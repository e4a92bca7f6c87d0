/*
 * Holds optional corner radii, fill colors and stroke settings for a shape, with null meaning a
 * value was not given.
 */
package com.NorvoRia.BwKl.view.nfwaw

import androidx.annotation.Keep

@Keep
data class GameShapeModel(
    val radius: Float? = null,
    var topLeftRadius: Float? = null,
    var topRightRadius: Float? = null,
    var bottomLeftRadius: Float? = null,
    var bottomRightRadius: Float? = null,

    var normalColor: Int? = null,
    var pressColor: Int? = null,
    var disabledColor: Int? = null,

    var strokeWith:Int?=null,

    var strokeNormalColor: Int? = null,
    var strokePressColor: Int? = null,
    var strokeDisabledColor: Int? = null
)
