/*
 * Attaches touch handling to the catalog product list by creating a RecyclerViewOnTouchController
 * for its recycler view.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.commons.RecyclerViewOnTouchController

class ItemTouchSwipeSetupCoroutine(private val activity: FragmentActivity, private val fragment: CatalogProductFragment){
    fun run() {
        // Throws if the fragment has no view yet or any longer.
        val recyclerView = fragment.view!!.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
        RecyclerViewOnTouchController(activity, recyclerView)
    }
}
