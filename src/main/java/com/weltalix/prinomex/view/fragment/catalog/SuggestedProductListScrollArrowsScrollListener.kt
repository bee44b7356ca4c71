/*
 * Records the index of the first visible item in the fragment each time the list scrolls.
 */
package com.weltalix.prinomex.view.fragment.catalog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SuggestedProductListScrollArrowsScrollListener(private val fragment: CatalogProductFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // If the layout manager is not a LinearLayoutManager, the position is set to 0.
        fragment.lastListPosition =
            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
    }
}
