/*
 * Keeps fragment.lastListPosition in step with the first visible item on every scroll, falling
 * back to 0 when the layout manager is not linear.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SuggestedProductListScrollArrowsScrollListener(private val fragment: CatalogProductFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.also {
            fragment.lastListPosition = it.findFirstVisibleItemPosition()
        }?: run {
            fragment.lastListPosition = 0
        }
    }
}
