/*
 * Hides an optional progress bar, removing it from layout, when invoked as a plain function; a
 * null bar is ignored.
 */
package com.weltalix.prinomex.view.dialog

import android.view.View
import android.widget.ProgressBar

class HideProgressBarAction(private val bar: ProgressBar?) : () -> Unit {
    override fun invoke() {
        bar?.visibility = View.GONE
    }

}
