/*
 * Stores the received share data on the view, where the condition and share actions read it.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.framework.OrderShareData

class SetOrderShareDataAction(private val block: OnSharedClickButtonBlock) : (OrderShareData) -> Unit {
    override fun invoke(orderShareData: OrderShareData) {
        this.block.view.orderShareData = orderShareData
    }
}
