/*
 * Kotlin extension helpers for Android views: click throttling, a ColorStateList built from
 * optional normal, pressed and disabled colors, keeping a BottomSheetDialogFragment's sheet
 * expanded, and GradientDrawable backgrounds built from corner radii, fill and stroke settings.
 * Both setBackGroundShape overloads build the drawable the same way and pass their fill and stroke
 * colors through createColorStateList, so the entry order there decides what each view shows. The
 * bottom-sheet helpers wait for the first global layout pass, remove their listener, then take the
 * BottomSheetBehavior from the fragment view's parent.
 */
package com.NorvoRia.BwKl.extension

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewTreeObserver
import com.NorvoRia.BwKl.view.nfwaw.GameShapeModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * lastClickTime lives in this closure, one per call, and a click runs block only when more than
 * duration ms have passed since the last accepted one; with duration 1000 and an accepted click at
 * t=5000, a click at 5800 or exactly 6000 is dropped and one at 6001 runs.
 */
fun View.clickThrottle(duration: Long = 1000L, block: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { v ->
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime > duration) {
            lastClickTime = System.currentTimeMillis()
            block(v)
        }
    }
}

/**
 * ColorStateList uses the first state set that matches, so pressed+enabled comes first, then
 * disabled, then the catch-all; a null pressColor or disabledColor adds no entry, and a null
 * normalColor becomes white.
 */
fun createColorStateList(normalColor: Int?, pressColor: Int?, disabledColor: Int?): ColorStateList {
    val states = mutableListOf<IntArray>()
    val colors = mutableListOf<Int>()
    if (pressColor != null) {
        states.add(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled))
        colors.add(pressColor)
    }
    if (disabledColor != null) {
        states.add(intArrayOf(-android.R.attr.state_enabled))
        colors.add(disabledColor)
    }
    // The empty state set matches every state, so it must stay last or it would hide the entries
    // before it; normal=GRAY, press=null, disabled=LTGRAY gives [-enabled]→LTGRAY, []→GRAY.
    states.add(intArrayOf())
    colors.add(normalColor ?: Color.WHITE)
    return ColorStateList(states.toTypedArray(), colors.toIntArray())
}

/**
 * Expands the sheet after layout and, through the callback, sets it back to expanded whenever a
 * drag starts, so the user cannot drag it down.
 */
fun BottomSheetDialogFragment.forbidScroll() {
    view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // 确保监听器只触发一次
            view?.viewTreeObserver?.removeGlobalOnLayoutListener(this)

            // 获取 BottomSheetBehavior
            val parent = view?.parent as View
            // BottomSheetBehavior.from requires the parent's layout params to carry a
            // BottomSheetBehavior.
            val behavior = BottomSheetBehavior.from(parent)
            // 展开全屏
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // 设置回调，防止用户手动折叠
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the drag start is caught; resetting the state here cancels the drag
                    // before the sheet can settle lower.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    })
}

/**
 * Expands the sheet once with no callback, so the user can still drag it down; returns quietly
 * when the parent is not a View.
 */
fun BottomSheetDialogFragment.fullScreen() {
    // 使用 ViewTreeObserver 的 OnGlobalLayoutListener 确保在视图布局完成后执行代码
    view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // 确保监听器只触发一次
            view?.viewTreeObserver?.removeGlobalOnLayoutListener(this)

            // 获取 BottomSheetBehavior
            // `view?.parent` 通常是包裹 BottomSheet 内容的容器，我们从它获取 Behavior
            val behavior = BottomSheetBehavior.from(view?.parent as? View ?: return)

            // 打开全屏模式
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    })
}

// 圆角、矩形
// 定义一个通用的扩展函数，应用在 View 上
fun View.setBackGroundShape(
    radius: Float? = null,
    topLeftRadius: Float? = null,
    topRightRadius: Float? = null,
    bottomLeftRadius: Float? = null,
    bottomRightRadius: Float? = null,

    normalColor: Int? = null,
    pressColor: Int? = null,
    disabledColor: Int? = null,

    strokeWith: Int? = null,
    strokeNormalColor: Int? = null,
    strokePressColor: Int? = null,
    strokeDisabledColor: Int? = null
) {
    val shape: GameShapeModel = GameShapeModel(
        radius, topLeftRadius, topRightRadius,
        bottomLeftRadius, bottomRightRadius,

        normalColor, pressColor, disabledColor,

        strokeWith,
        strokeNormalColor, strokePressColor, strokeDisabledColor
    )

    val background = GradientDrawable()

    // 设置圆角
    if (shape.topLeftRadius != null || shape.topRightRadius != null || shape.bottomLeftRadius != null || shape.bottomRightRadius != null) {
        // 如果单独设置了某个角的圆角，则使用 PerCornerRadii
        val topLeft = shape.topLeftRadius ?: 0f
        // Any single corner radius takes precedence over radius, and unset corners become 0;
        // radius=8 with topLeft=4 rounds only the top-left corner, by 4.
        val topRight = shape.topRightRadius ?: 0f
        val bottomLeft = shape.bottomLeftRadius ?: 0f
        val bottomRight = shape.bottomRightRadius ?: 0f
        // 注意：cornerRadii 数组是成对的，前两个值是左上角，4,5 是右下角，以此类推
        background.cornerRadii = floatArrayOf(
            topLeft, topLeft,       // 左上角
            topRight, topRight,     // 右上角
            bottomRight, bottomRight, // 右下角
            bottomLeft, bottomLeft  // 左下角
        )
    } else if (shape.radius != null) {
        // 如果只设置了 radius，则适用于所有四个角
        background.cornerRadius = shape.radius.toFloat()
    }

    // 设置边框
    val strokeWidth = shape.strokeWith ?: 0
    // No stroke is drawn unless the width is positive; a null strokeNormalColor then falls back to
    // white through createColorStateList.
    if (strokeWidth > 0) {
        // 边框颜色也需要构建状态列表
        val strokeColorStateList = createColorStateList(
            shape.strokeNormalColor,
            shape.strokePressColor,
            shape.strokeDisabledColor
        )
        background.setStroke(strokeWidth, strokeColorStateList) // 使用颜色列表
    }
    // 设置背景颜色状态列表
    val normalColor = shape.normalColor ?: Color.TRANSPARENT
    // A missing pressColor or disabledColor adds no entry, so the view keeps normalColor then.
    val pressColor = shape.pressColor
    val disabledColor = shape.disabledColor
    // normalColor is never null here, so the fill defaults to transparent, not to
    // createColorStateList's white.
    background.color = createColorStateList(normalColor, pressColor, disabledColor)
    this.background = background
}

/**
 * Same drawable construction as the overload above, taking a ready GameShapeModel; changes to one
 * should be mirrored in the other.
 */
fun View.setBackGroundShape(
    shape: GameShapeModel,
) {

    val background = GradientDrawable()
    if (shape.topLeftRadius != null || shape.topRightRadius != null || shape.bottomLeftRadius != null || shape.bottomRightRadius != null) {
        val topLeft = shape.topLeftRadius ?: 0f
        val topRight = shape.topRightRadius ?: 0f
        val bottomLeft = shape.bottomLeftRadius ?: 0f
        val bottomRight = shape.bottomRightRadius ?: 0f
        background.cornerRadii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    } else if (shape.radius != null) {
        background.cornerRadius = shape.radius.toFloat()
    }

    // 设置边框
    val strokeWidth = shape.strokeWith ?: 0
    if (strokeWidth > 0) {
        // 边框颜色也需要构建状态列表
        val strokeColorStateList = createColorStateList(
            shape.strokeNormalColor,
            shape.strokePressColor,
            shape.strokeDisabledColor
        )
        background.setStroke(strokeWidth, strokeColorStateList) // 使用颜色列表
    }

    // 设置背景颜色状态列表
    // 使用安全的默认值来避免空指针
    val normalColor = shape.normalColor ?: Color.TRANSPARENT
    val pressColor = shape.pressColor
    val disabledColor = shape.disabledColor

    background.color = createColorStateList(normalColor, pressColor, disabledColor)

    // Replaces any background the view had before.
    this.background = background
}
