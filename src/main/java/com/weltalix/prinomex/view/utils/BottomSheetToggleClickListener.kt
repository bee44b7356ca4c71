/*
 * Toggles a bottom sheet between expanded and collapsed on each click. Any other state, such as
 * dragging, settling or hidden, falls through both branches, so a click during a transition
 * changes nothing.
 */
package com.weltalix.prinomex.view.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetToggleClickListener(
    private val behavior: BottomSheetBehavior<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
