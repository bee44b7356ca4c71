/*
 * Hides the given filter button but keeps its layout space, and tints its image button with the
 * theme's accent color.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.View
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.setColorWithAttr
import com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView

class LuckyButtonVisibilityAction(private val view: FilterButtonView): () -> Unit {
    override fun invoke() {
        view.visibility = View.INVISIBLE
        view.imageButton.setColorWithAttr(R.attr.colorAccent)
    }
}
