/*
 * Extension functions on View and ViewGroup for the keyboard, theme-based backgrounds, margins and
 * heights, visibility, view ids, strokes and animations. Layout helpers change the existing
 * MarginLayoutParams and assign them back, so the view lays out again. The id helpers share one
 * atomic counter, used only below API 17.
 */
package com.weltalix.prinomex.framework.extensions

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.ColorUtils
import com.weltalix.prinomex.framework.ViewModeTypeUtils
import com.weltalix.prinomex.sealedClasses.ViewModeType

import java.util.concurrent.atomic.AtomicInteger

/**
 * Next id for old platforms. It starts at 1 and wraps back to 1 after 0x00FFFFFF, so it is never
 * 0.
 */
private val sNextGeneratedId = AtomicInteger(1)

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun View.hideKeyboard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}


fun View.hideKeyboardAndClearFocus() {
    hideKeyboard()
    this.clearFocus()
}


fun View.setBackgroundColorWithAttr(attrResId: Int) {
    val outValue = TypedValue()
    context.theme.resolveAttribute(attrResId, outValue, true)
    // A non-zero resourceId means the attribute points at a resource, such as a selector drawable.
    // Otherwise data holds a literal color.
    if (outValue.resourceId != 0) {
        setBackgroundResource(outValue.resourceId)
    } else {
        setBackgroundColor(outValue.data)
    }
}

fun View.addRipple() {
    when {
        // API 21 and later get the borderless ripple. Older versions fall back to the bounded
        // selectable background.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> setBackgroundColorWithAttr(android.R.attr.selectableItemBackgroundBorderless)
        else -> setBackgroundColorWithAttr(android.R.attr.selectableItemBackground)
    }
}

fun View.resizeHeightView(maxHeightItemView: Int): ViewGroup.MarginLayoutParams {
    // Sets the height on the existing params and returns the same object, which callers assign
    // back to layoutParams. Throws if the params are not MarginLayoutParams.
    return (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.height = maxHeightItemView

    }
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
        // Assigning the same object back makes the view request layout, so the new margins apply.
        layoutParams = this
    }
}

fun View.setMarginBottom(bottom: Int) {
    // The left, top and right margins are reset to 0 rather than kept.
    this.setMargins(0, 0, 0, bottom)
}

private fun View.generateId(): Int {
    var result: Int
    // Compare-and-set loop: if another thread moved the counter between get and set, it retries
    // with the fresh value. Example: reading 0x00FFFFFF hands out that id and stores 1.
    do {
        result = sNextGeneratedId.get()
        var newValue = result + 1
        if (newValue > 0x00FFFFFF) newValue = 1
    } while (!sNextGeneratedId.compareAndSet(result, newValue))
    id = result
    return result
}

fun View.compatibilityGenerateId() {
    // From API 17 the platform generator is used. Older versions use the local counter.
    id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) View.generateViewId() else generateId()
}

fun View.startCustomAnimation() {
    // Fades from opaque to invisible in 700 ms and then back again, forever, so one full blink
    // takes 1400 ms.
    val animation: Animation = AlphaAnimation(1.0f, 0.0f)
    animation.duration = 700
    animation.interpolator = LinearInterpolator()
    animation.repeatCount = Animation.INFINITE
    animation.repeatMode = Animation.REVERSE
    startAnimation(animation)
}

fun View.refreshCustomAnimation() {
    // Only visible views restart the blink. Hidden or gone views are left untouched.
    if (visibility == View.VISIBLE) {
        startCustomAnimation()
    }
}

fun View.setVisibility(hideView: Boolean) {
    // The sense is the opposite of showView: true hides the view (GONE).
    visibility = when {
        hideView -> View.GONE
        else -> View.VISIBLE
    }
}

fun View.isNotVisible() = visibility != View.VISIBLE

fun View.showView(show: Boolean) {
    visibility = when {
        show -> View.VISIBLE
        else -> View.GONE
    }
}

fun View.changeHeightItemView(
    maxHeightItemView: Int,
    viewModeType: ViewModeType,
    imageContainer: Int
) {
    ViewModeTypeUtils().changeHeightItemView(viewModeType, maxHeightItemView) {
        if (viewModeType == ViewModeType.Grid) {
            // Inside apply, resizeHeightView and layoutParams act on the imageContainer child in
            // grid mode. Other modes resize the whole item view.
            findViewById<View>(imageContainer).apply {
                layoutParams = resizeHeightView(maxHeightItemView)
            }
        } else {
            layoutParams = resizeHeightView(maxHeightItemView)
        }
    }
}

fun View.setDrawableStroke(resColor: Int, width: Int) {
    try {
        // A missing or non-gradient background, or an unknown color resource, ends in the catch
        // and no stroke is set.
        val drawable = background as GradientDrawable
        drawable.setStroke(width, ContextCompat.getColor(context, resColor))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.setStrokeWithColorAccent(width: Int) {
    setDrawableStroke(ColorUtils.resColorAccentCompatMode, width)
}

inline fun <reified T> ViewGroup.any(predicate: (T) -> Boolean): Boolean {
    for (index in 0 until childCount) {
        // Because T is reified this cast is checked, so a child of another type throws
        // ClassCastException. The loop stops at the first match, and an empty group returns false.
        if (predicate(getChildAt(index) as T))
            return true
    }
    return false
}

fun View.inflater(): LayoutInflater =
    LayoutInflater.from(context)

fun View.slideDownUp() {
    val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.bottom_up)
    startAnimation(animation)
    visibility = View.VISIBLE
}

/**
 * Inicia a animação de deslizar para baixo e oculta a view
 */
fun View.slideUpDown() {
    val animationDown = AnimationUtils.loadAnimation(context, R.anim.bottom_down)
    startAnimation(animationDown)
    visibility = View.GONE
}

/**
 * Executa o slideUpDown apenas se a view não estiver oculta
 */
fun View.slideUpDownWhenVisible() {
    if (visibility != View.GONE)
        slideUpDown()
}
