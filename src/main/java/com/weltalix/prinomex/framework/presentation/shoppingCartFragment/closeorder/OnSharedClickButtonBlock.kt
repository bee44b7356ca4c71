/*
 * Loads the order's client and opens the share-order alert. Three callbacks built on this block
 * store share data on the view, check for it and share with it.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.exception.ClientNotFoundException
import com.weltalix.prinomex.utils.extensions.toWeakReference

class OnSharedClickButtonBlock(
    val view: CloseOrderBottomSheetView,
    private val order: Order
) {
    suspend operator fun invoke() {
        // Throws ClientNotFoundException when the presenter finds no client for the id.
        val client = this.view.presenter.getClientAsync(this.order.clientId)
            ?: throw ClientNotFoundException()
        this.view.shareOrderViewUtil.showAlertToShareOrder(
            this.order,
            this.view.weakFragment,
            listOf(client),
            SetOrderShareDataAction(this),
            HasOrderShareDataCondition(this),
            ShareOrderAction(this)
        )
    }
}
