/*
 * Adapts an Order and its adapter position to the ItemDetails type of the RecyclerView selection
 * library, keyed by the order id.
 */
package com.weltalix.prinomex.domain.model.details

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import com.weltalix.prinomex.domain.model.Order

class OrderDetails(
    var order: Order? = null,
    var adapterPosition: Int = -1
) :
    ItemDetailsLookup.ItemDetails<String>() {

    /**
     * Returns null while no order is set.
     */
    override fun getSelectionKey(): String? {
        return order?.orderId
    }

    override fun getPosition(): Int {
        return adapterPosition
    }

    /**
     * Returning true treats a touch anywhere on the item as a hit in the selection hotspot.
     */
    override fun inSelectionHotspot(e: MotionEvent): Boolean {
        return true
    }
}
