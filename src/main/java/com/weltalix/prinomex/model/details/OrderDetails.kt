/*
 * Describes one order list item to the selection library, keyed by its orderId.
 */
package com.weltalix.prinomex.model.details

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.model.Order

class OrderDetails(
    var order: Order? = null,
    var adapterPosition: Int = RecyclerView.NO_POSITION
) : ItemDetailsLookup.ItemDetails<String>() {

    /**
     * Null until an order is set, so an unbound item has no key.
     */
    override fun getSelectionKey(): String? = order?.orderId

    override fun getPosition(): Int = adapterPosition

    /**
     * Returning true lets a tap anywhere on the item select it.
     */
    override fun inSelectionHotspot(e: MotionEvent): Boolean = true
}
