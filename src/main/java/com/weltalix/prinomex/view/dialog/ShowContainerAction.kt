/*
 * Makes an optional linear layout visible when invoked as a plain function; null is ignored.
 */
package com.weltalix.prinomex.view.dialog

import android.view.View
import android.widget.LinearLayout

class ShowContainerAction(private val layout: LinearLayout?) : () -> Unit {
    override fun invoke() {
        layout?.visibility = View.VISIBLE
    }

}
