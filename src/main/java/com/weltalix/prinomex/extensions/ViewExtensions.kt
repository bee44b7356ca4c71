/*
 * Extension helpers for views: keyboard control, theme-attribute backgrounds, margin and height
 * changes, view ids, a blinking alpha animation and drawable strokes. Several helpers cast
 * layoutParams to MarginLayoutParams, so they need a parent whose layout params carry margins.
 * Size and margin changes are written back through layoutParams, which makes the view lay itself
 * out again. The id helper keeps one shared atomic counter in this file.
 */
package com.weltalix.prinomex.extensions

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.utils.ColorUtils
import com.weltalix.prinomex.utils.ViewModeTypeUtils

import java.util.concurrent.atomic.AtomicInteger

fun View.showKeyboard() {
    val inputMethodManager =
        context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by
    // hideKeyboard.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Needs a view attached to a window; the window token identifies whose keyboard to close.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.hideKeyboardAndClearFocus() {
    hideKeyboard()
    // Clearing focus after hiding stops a focused text field from showing the keyboard again.
    clearFocus()
}

fun View.setBackgroundColorWithAttr(attrResId: Int) {
    val outValue = TypedValue()
    // With resolveRefs true, attribute references are followed to their final value.
    context.theme.resolveAttribute(attrResId, outValue, true)
    // A non-zero resource id means the attribute points at a resource such as a ripple drawable;
    // otherwise data is taken as a raw color value.
    if (outValue.resourceId != 0)
        setBackgroundResource(outValue.resourceId)
    else
        setBackgroundColor(outValue.data)
}


fun View.addRipple() {
    // The borderless selectable background is only requested from API 21; older levels get the
    // bounded one.
    if (Build.VERSION.SDK_INT >= 21) {
        setBackgroundColorWithAttr(android.R.attr.selectableItemBackgroundBorderless)
    } else{
        setBackgroundColorWithAttr(android.R.attr.selectableItemBackground)
    }
}

/**
 * Returns the same layout params object with its height changed; callers must assign it back to
 * layoutParams for the change to take effect.
 */
fun View.resizeHeightView(maxHeightItemView: Int) = (layoutParams as ViewGroup.MarginLayoutParams).apply {
    height = maxHeightItemView
}

fun View.setBackgroundColorTransparent() {
    background = ContextCompat.getDrawable(context, android.R.color.transparent)
}

fun View.setBackgroundWithContextCompact(drawableRes: Int) {
    background = ContextCompat.getDrawable(context, drawableRes)
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    with(layoutParams as ViewGroup.MarginLayoutParams) {
        setMargins(left, top, right, bottom)
        // Assigning the params back is what triggers a new layout pass.
        layoutParams = this
    }

}

fun View.setMarginBottom(bottom: Int) {
    // Sets the left, top and right margins to zero as well, not only the bottom one.
    setMargins(0, 0, 0, bottom)
}

/**
 * Shared by every view in the process; starts at 1 so no generated id is 0.
 */
private val sNextGeneratedId = AtomicInteger(1)

private fun View.generateId(): Int {
    // Compare-and-set loop: if another thread moved the counter between get and set, it retries
    // with the fresh value. Example: counter 5 gives this view id 5 and leaves 6.
    while (true) {
        val result = sNextGeneratedId.get()
        var newValue = result + 1
        // When the counter reaches 0x00FFFFFF the next stored value wraps to 1.
        if (newValue > 0x00FFFFFF) {
            newValue = 1 // Roll over to 1, not 0.
        }
        if (sNextGeneratedId.compareAndSet(result, newValue)) {
            id = result
            return result
        }
    }
}

fun View.compatibilityGenerateId() {
    // From API 17 the platform generator is used; the local counter serves only older levels.
    id = if (Build.VERSION.SDK_INT >= 17) View.generateViewId() else generateId()
}

fun View.startCustomAnimation() {
    // Fades from fully opaque to transparent over 700 ms, then reverses, forever, which gives a
    // steady blink.
    val anim = AlphaAnimation(1f, 0f)
    anim.duration = 700L
    anim.interpolator = LinearInterpolator()
    anim.repeatCount = Animation.INFINITE
    anim.repeatMode = Animation.REVERSE
    startAnimation(anim)
}

fun View.refreshCustomAnimation() {
    // Restarts the blink only on a VISIBLE view; hidden or gone views are left alone.
    visibility.takeIf { it == View.VISIBLE }?.let { startCustomAnimation() }
}

/**
 * True means GONE (no layout space taken), false means VISIBLE.
 */
fun View.setVisibility(hideView: Boolean) = setVisibility(
    if (hideView) {
        View.GONE
    } else {
        View.VISIBLE
    }
)

fun View.changeHeightItemView(maxHeightItemView: Int, viewModeType: ViewModeType, imageContainer: Int) {
    ViewModeTypeUtils().changeHeightItemView(viewModeType, maxHeightItemView, {
        // In GRID mode only the child with id imageContainer is resized; other modes resize this
        // view itself.
        if (viewModeType == ViewModeType.GRID) {
            findViewById<View>(imageContainer).apply {
                layoutParams = resizeHeightView(maxHeightItemView)
            }
        } else {
            layoutParams = resizeHeightView(maxHeightItemView)
        }
    })
}

fun View.setDrawableStroke(resColor: Int, width: Int) {
    // Needs a GradientDrawable background; any other background makes the cast fail, the exception
    // is printed and the stroke stays unchanged.
    try {
        (background as GradientDrawable).setStroke(width, ContextCompat.getColor(context, resColor))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.setStrokeWithColorAccent(width: Int) =
    setDrawableStroke(ColorUtils.resColorAccentCompatMode, width)

inline fun <reified T> ViewGroup.any(predicate: (T) -> Boolean): Boolean {
    for (i in 0 until childCount){
        // Each child is cast to T, so a child of another type throws instead of being skipped.
        val child: T = getChildAt(i) as T
        if(predicate(child)) return true
    }
    return false
}
