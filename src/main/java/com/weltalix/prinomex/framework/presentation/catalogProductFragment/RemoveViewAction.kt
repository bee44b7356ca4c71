/*
 * Wraps the removal of one view from one FrameLayout as a no-argument function, holding both
 * references until it runs.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.View
import android.widget.FrameLayout

internal class RemoveViewAction(
    private val view: View, private val layout: FrameLayout
)  : () -> Unit {
    override fun invoke() {
        // Detaches the given view from the layout when invoked, so the lambda can be deferred.
        layout.removeView(view)
    }
}
