/*
 * Context helpers for dp/px conversion, drawable lookup and string resources, with strings
 * returned either as non-null text or as HTML spans.
 */
package com.weltalix.prinomex.framework.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.TypedValue

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.toHtmlSpan

/**
 * Scales by display density: at density 2.0, 10dp gives 20px.
 */
fun Context.convertDpToPx(dp: Float): Float {
    val resources = this.resources
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
    )
}

/**
 * toInt truncates: at density 1.5, 3dp gives 4.5, returned as 4.
 */
fun Context.convertDpToPx(dp: Int): Int {
    return convertDpToPx(dp.toFloat()).toInt()
}

/**
 * Inverse of convertDpToPx: 45px at density 1.5 gives 30dp.
 */
fun Context.convertPxToDp(px: Int): Float {
    val resources = this.resources
    return px / (resources.displayMetrics.density)
}

fun Context.getDrawableCustom(drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

/**
 * A null context still returns a value, since nonNullable handles the null getString result.
 */
fun Context?.getStringNonNullable(@StringRes resString: Int, vararg arg1: Any) = this?.getString(resString, *arg1).nonNullable()

fun Context.getHtmlSpannedString(@StringRes id: Int): Spanned = getString(id).toHtmlSpan()

fun Context.getHtmlSpannedString(@StringRes id: Int, vararg arg: Any): Spanned = getString(id, *arg).toHtmlSpan()

/**
 * The plural form is picked by quantity, and the text is then parsed as HTML; this overload passes
 * no format arguments, and the next one passes the given ones.
 */
fun Context.getQuantityHtmlSpannedString(@PluralsRes id: Int, quantity: Int): Spanned = resources.getQuantityString(id, quantity).toHtmlSpan()
fun Context.getQuantityHtmlSpannedString(@PluralsRes id: Int, quantity: Int, vararg arg: Any): Spanned = resources.getQuantityString(id, quantity, *arg).toHtmlSpan()
