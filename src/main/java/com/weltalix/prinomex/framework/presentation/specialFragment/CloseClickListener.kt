/*
 * Closes the owning bottom sheet on any click by calling its dismiss; the clicked view is not
 * read.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import android.view.View

internal class CloseClickListener(
    private val fragment: SpecialDetailsBottomSheetFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
