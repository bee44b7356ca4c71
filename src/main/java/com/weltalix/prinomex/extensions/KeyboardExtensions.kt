/*
 * Detects the soft keyboard by comparing the activity's content view with the window's visible
 * display frame.
 */
package com.weltalix.prinomex.extensions

import android.app.Activity
import android.graphics.Rect
import android.view.View

import kotlin.math.roundToInt

fun Activity.getRootView(): View {
    return findViewById<View>(android.R.id.content)
}

fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    this.getRootView().getWindowVisibleDisplayFrame(visibleBounds)
    // When the keyboard covers the window, the visible frame shrinks while the content view keeps
    // its height.
    val heightDiff = getRootView().height - visibleBounds.height()
    // Differences of 50 dp or less, converted to pixels, are not counted as a keyboard.
    val marginOfError = convertDpToPx(this, 50F).roundToInt()
    return heightDiff > marginOfError
}
