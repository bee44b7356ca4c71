/*
 * Maps list positions to orderId keys and back for the selection library, reading the list given
 * at construction, so that list must match the adapter's items.
 */
package com.weltalix.prinomex.model.key_providers

import androidx.recyclerview.selection.ItemKeyProvider
import com.weltalix.prinomex.model.Order

/**
 * SCOPE_MAPPED means a key must be available for any position, not only for visible ones.
 */
class OrderKeyProvider(
    private val orders: List<Order>
) : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_MAPPED) {

    override fun getKey(position: Int): String? {
        return orders[position].orderId
    }

    override fun getPosition(key: String): Int {
        // Returns -1, the value of RecyclerView.NO_POSITION, when no order has the key.
        return orders.indexOfFirst { it.orderId == key }
    }
}
