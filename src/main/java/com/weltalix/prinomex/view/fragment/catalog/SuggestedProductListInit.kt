/*
 * Sets up the horizontal suggested-product carousel. It connects the previous and next arrows, the
 * scroll-state listener that pauses and resumes the timer, the adapter, a circle indicator
 * decoration and snap-to-item paging.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.utils.CirclePagerItemDecorator

internal class SuggestedProductListInit(val fragment: CatalogProductFragment) : Runnable {
    override fun run() {
        // The arrow listeners capture this list as it is now; if it is null they do nothing.
        val list = fragment.suggestedProductList
        fragment.suggestedProductViewLayout
            ?.findViewById<View>(R.id.previous)
            ?.setOnClickListener(
                SuggestedProductPreviousClickListener(list, this)
            )
        fragment.suggestedProductViewLayout
            ?.findViewById<View>(R.id.next)
            ?.setOnClickListener(
                SuggestedProductNextClickListener(list, this)
            )
        list?.addOnScrollListener(SuggestedProductScrollStateListener(this))
        list?.apply {
            adapter = fragment.suggestedProductAdapter
            // This fails with an exception when the list has no context.
            addItemDecoration(CirclePagerItemDecorator(context!!))
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            // SnapHelper throws IllegalStateException when the list already has a fling listener,
            // for example on a second run against the same list, so that case is ignored and the
            // helper already attached stays in place.
            try {
                fragment.pagerSnapHelper.attachToRecyclerView(this)
            } catch (_: IllegalStateException) {
            }
        }
    }
}
