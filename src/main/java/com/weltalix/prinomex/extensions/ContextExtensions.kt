/*
 * Converts between dp and pixels using the context's display metrics, and wraps drawable and
 * string resource lookups.
 */
package com.weltalix.prinomex.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.convertDpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}

/**
 * Truncates toward zero: 3 dp at density 1.75 is 5.25, returned as 5.
 */
fun Context.convertDpToPx(dp: Int): Int {
    return convertDpToPx(dp.toFloat()).toInt()
}

/**
 * Divides by the density with no rounding: 300 px at density 2.0 gives 150.0.
 */
fun Context.convertPxToDp(px: Int): Float {
    return px / this.resources.displayMetrics.density
}

fun Context.getDrawableCustom(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

/**
 * A null context skips getString and hands null to nonNullable.
 */
fun Context?.getStringNonNullable(resString: Int, vararg formatArgs: Any): String {
    return this?.getString(resString, *formatArgs).nonNullable()
}
