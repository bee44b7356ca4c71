/*
 * Dismisses the owning bottom sheet when the attached view is clicked; the view argument is not
 * read.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import android.view.View

internal class DismissClickListener(
    private val fragment: SpecialDetailsBottomSheetFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
