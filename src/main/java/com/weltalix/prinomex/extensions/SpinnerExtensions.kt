/*
 * Sets a Spinner's layout placement and selects an adapter entry that matches a predicate.
 */
package com.weltalix.prinomex.extensions

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Spinner

fun Spinner.setMarginTop(activity: Activity?, marginTop: Int) {
    // Replaces any existing layout params; with a null activity the top margin is 0.
    layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        topMargin =
            activity?.convertDpToPx(marginTop)
                ?: 0
    }
    gravity = Gravity.CENTER_VERTICAL
}

inline fun <reified T> Spinner.selectView(predicate: (T) -> Boolean) {
    repeat(adapter.count) { index ->
        val item = getItemAtPosition(index) as T
        // Each match is selected in turn, so the last matching index stays selected; no match
        // leaves the selection unchanged.
        if (predicate(item)) {
            setSelection(index)
        }
    }
}
