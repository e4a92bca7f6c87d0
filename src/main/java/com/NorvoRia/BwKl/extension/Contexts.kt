/*
 * Converts dp and sp to pixels and back using the context's display metrics, inflates layouts, and
 * launches coroutines on the main dispatcher.
 */
package com.NorvoRia.BwKl.extension

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Context.dp2px(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp, resources.displayMetrics
)

fun Context.sp2px(sp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    sp, resources.displayMetrics
)

/**
 * The Int form truncates: at density 1.5, 3 dp gives 4.5 px and returns 4.
 */
fun Context.dp2px(dp: Int) = dp2px(dp.toFloat()).toInt()

fun Context.sp2px(sp: Int) = sp2px(sp.toFloat()).toInt()

fun Context.px2dp(px: Int) = px.toFloat() / resources.displayMetrics.density

fun Context.px2sp(px: Int) = px.toFloat() / resources.displayMetrics.scaledDensity

val Context.density: Float
    get() = resources.displayMetrics.density

val Context.densityDpi: Int
    get() = resources.displayMetrics.densityDpi

fun Context.inflate(resId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this).inflate(resId, parent, attachToRoot)

/**
 * Runs in GlobalScope, so the job is bound to no lifecycle and only the returned Job can cancel
 * it; the block's result is dropped.
 */
fun <T> ui(block: suspend CoroutineScope.() -> T): Job {
    return GlobalScope.launch(CoroutinesDispatchers.ui) {
        block.invoke(this)
    }
}
