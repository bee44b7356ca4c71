/*
 * Exposes the fragment's unfilteredOrderItemList as a property whose reads and writes go straight
 * to the fragment.
 */
package com.weltalix.prinomex.view.fragment

import com.weltalix.prinomex.model.OrderItem

import java.util.concurrent.atomic.AtomicReferenceArray

internal class UnfilteredOrderItemListReference(
    private val fragment: ShoppingCartFragment
) {

    /**
     * Holds the string "unfilteredOrderItemList", taken from the property reference.
     */
    val name = ::unfilteredOrderItemList.name

    var unfilteredOrderItemList: AtomicReferenceArray<OrderItem>?
        get() = fragment.unfilteredOrderItemList
        set(value) {
            fragment.unfilteredOrderItemList = value
        }
}
