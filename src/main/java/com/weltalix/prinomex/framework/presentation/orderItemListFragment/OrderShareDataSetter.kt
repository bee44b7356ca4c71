/*
 * Stores each OrderShareData it is called with on the fragment, where ShareOrderEnabledCheck reads
 * it.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import com.weltalix.prinomex.framework.OrderShareData

internal class OrderShareDataSetter(
    private val fragment: OrderItemListFragment
) : (OrderShareData) -> Unit {
    override fun invoke(it: OrderShareData) {
        fragment.orderShareData = it
    }
}
