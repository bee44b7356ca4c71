/*
 * Click handler that flips the given BottomSheetBehavior between expanded and collapsed; a click
 * while the sheet is in any other state, such as dragging, settling or hidden, changes nothing.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetToggleClickListener(private val behavior: BottomSheetBehavior<*>) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
