/*
 * Spinner helpers for the top margin and for selecting an item by a predicate.
 */
package com.weltalix.prinomex.framework.extensions

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Spinner

fun Spinner.setMarginTop(activity: Activity?, marginTop: Int) {
    LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        // With a null activity the margin is 0. Otherwise marginTop is converted from dp to px.
        topMargin = activity?.convertDpToPx(marginTop) ?: 0
    }.also {
        layoutParams = it
        // This gravity belongs to the spinner itself, not to the new layout params.
        gravity = Gravity.CENTER_VERTICAL
    }
}

inline fun <reified T> Spinner.selectView(predicate: T.() -> Boolean) {
    // Every item is checked and setSelection runs on each match, so the last match wins: for items
    // a, b, a matching "a", index 2 is selected.
    for (i in 0 until adapter.count) {
        // Because T is reified this is a real cast, and it throws if an item is not a T.
        val view = getItemAtPosition(i) as T
        view.apply {
            if (predicate()) {
                setSelection(i)
            }
        }
    }
}
