/*
 * Suspending send of an order: posts ClosingOrderEvent, sends the order, then re-enables the
 * fields on Main; the caller's dispatcher decides where the first two steps run.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.events.ClosingOrderEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendOrderBlock(private val view: CloseOrderBottomSheetView, private val orderId: String) {
    suspend fun invoke() {
        view.eventBus.post(ClosingOrderEvent())
        view.performSendingOrder(orderId)
        // Fields are re-enabled only when sending returns normally, and an exception skips this.
        withContext(Dispatchers.Main) { view.enableFields() }
    }
}
