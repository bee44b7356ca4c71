/*
 * Attaches a RecyclerViewOnTouchController to the owner's catalog product list.
 */
package com.weltalix.prinomex.view.fragment.catalog

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.utils.RecyclerViewOnTouchController

internal class CatalogProductFragmentTouchSwipeSetup(
    private val activity: FragmentActivity,
    private val owner: CatalogProductFragment
) : Runnable {
    override fun run() {
        // The owner's view must already exist. If it is null, the !! throws.
        val recyclerView: RecyclerView = owner.view!!
            .findViewById(R.id.recycler_view_catalog_list_product)
        // The controller instance is not stored here.
        RecyclerViewOnTouchController(activity, recyclerView)
    }
}
