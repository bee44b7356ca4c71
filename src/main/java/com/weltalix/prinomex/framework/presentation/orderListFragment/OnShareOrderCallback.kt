/*
 * Callback that stores each received share data on the owning fragment, replacing the earlier
 * value.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import com.weltalix.prinomex.framework.OrderShareData

class OnShareOrderCallback(
    private val owner: OrderListFragment,
    ): (OrderShareData) -> Unit {

    override fun invoke(it: OrderShareData) {
        owner.orderShareData = it
    }
}
