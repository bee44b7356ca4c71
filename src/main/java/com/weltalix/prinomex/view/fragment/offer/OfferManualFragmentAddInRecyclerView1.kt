/*
 * Appends products to the fragment's adapter, then notifies the adapter of the inserted range on
 * the UI thread.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.model.OfferProduct
import com.weltalix.prinomex.model.ProductData

internal class OfferManualFragmentAddInRecyclerView1(
    private val fragment: OfferManualFragment,
    private val offerProductsList: List<OfferProduct>,
    private val productDataList: MutableList<ProductData>
) : Runnable {

    override fun run() {
        // The count is saved before addAll so the range starts at the old end: 5 existing items
        // plus 3 new ones gives notifyItemRangeInserted(5, 3).
        fragment.listLastPosition = fragment.adapter.itemCount
        fragment.adapter.addAll(offerProductsList, productDataList)
        // The notification is skipped when the fragment has no activity.
        fragment.activity?.runOnUiThread {
            fragment.adapter.notifyItemRangeInserted(fragment.listLastPosition,offerProductsList.size)
        }
    }
}
