/*
 * Guesses whether the soft keyboard is showing from how much of the content view the visible
 * window frame leaves out.
 */
package com.weltalix.prinomex.framework.extensions

import android.app.Activity
import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

fun Activity.getRootView(): View {
    return findViewById(android.R.id.content)
}

fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    this.getRootView().getWindowVisibleDisplayFrame(visibleBounds)
    val heightDiff = getRootView().height - visibleBounds.height()
    val marginOfError = convertDpToPx(50f).roundToInt()
    // For example, a 2000px root with a 1200px visible frame differs by 800px, which is above the
    // 50dp margin, so the keyboard counts as open.
    return heightDiff > marginOfError
}
