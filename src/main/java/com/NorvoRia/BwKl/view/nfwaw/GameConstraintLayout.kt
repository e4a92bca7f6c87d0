/*
 * Reads the shape attributes once, when the view is constructed, and turns them into the
 * background through setBackGroundShape. Changing the attributes later does nothing unless code
 * sets a new shape.
 */
package com.NorvoRia.BwKl.view.nfwaw

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.NorvoRia.BwKl.R
import com.NorvoRia.BwKl.extension.setBackGroundShape

/**
 * A ConstraintLayout whose background is the shape its layout* attributes describe (radii, solid
 * colour, stroke); an attribute that is not given stays null in the GameShapeModel.
 */
class GameConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GameConstraintLayout)
        // hasValue tells an absent attribute from one set to 0, so an attribute that is absent
        // becomes null rather than 0.
        fun dimen(index: Int) = if (a.hasValue(index)) a.getDimension(index, 0f) else null
        fun color(index: Int) = if (a.hasValue(index)) a.getColor(index, 0) else null
        // strokeWith is truncated to whole pixels, so a stroke of 1.5 px becomes 1.
        val shape = GameShapeModel(
            radius = dimen(R.styleable.GameConstraintLayout_layoutRadius),
            topLeftRadius = dimen(R.styleable.GameConstraintLayout_layoutTopLeftRadius),
            topRightRadius = dimen(R.styleable.GameConstraintLayout_layoutTopRightRadius),
            bottomLeftRadius = dimen(R.styleable.GameConstraintLayout_layoutBottomLeftRadius),
            bottomRightRadius = dimen(R.styleable.GameConstraintLayout_layoutBottomRightRadius),
            normalColor = color(R.styleable.GameConstraintLayout_layoutSolidColor),
            strokeWith = dimen(R.styleable.GameConstraintLayout_layoutStrokeWith)?.toInt(),
            strokeNormalColor = color(R.styleable.GameConstraintLayout_layoutStrokeColor)
        )
        // recycle has to come after the last read, because the TypedArray cannot be used once it
        // has been recycled.
        a.recycle()
        setBackGroundShape(shape)
    }
}
