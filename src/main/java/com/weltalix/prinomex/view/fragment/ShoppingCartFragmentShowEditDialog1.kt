/*
 * Applies the amount picked in an order item's edit dialog, working off the main thread in the
 * fragment's lifecycle scope. Subsidized items accept only multiples of the product's sale
 * multiple and otherwise show a message. Other items take the amount at once, then either fail if
 * several offers hold the item, or refresh the adapter row on the main dispatcher before the
 * fragment changes the amount.
 */
package com.weltalix.prinomex.view.fragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.extensions.asProductAsync
import com.weltalix.prinomex.extensions.showMessageOnNoMultipleSale
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.OnDismissListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShoppingCartFragmentShowEditDialog1(
    private val fragment: ShoppingCartFragment,
    private val orderItem: OrderItem
) : OnDismissListener() {

    override fun dismissed(vararg args: Any?) {
        // The first argument must be an Int, or the cast throws before anything is launched.
        val amount = args[0] as Int
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            if (orderItem.subsidized) {
                val product = orderItem.asProductAsync()
                // With a multiple of 6, an amount of 12 passes, but 10 leaves remainder 4 and is
                // rejected.
                if (amount.mod(product.multipleSale) != 0) {
                    fragment.viewUtils
                        .showMessageOnNoMultipleSale(orderItem.billedAmount, product.multipleSale)
                } else {
                    orderItem.billedAmount = amount
                    fragment.modifyAmountSubsidizedOrderItem(orderItem, product)
                }
            } else {
                orderItem.billedAmount = amount
                val itemsInOffer = fragment.presenter.getOrderItemsInOffer(orderItem.orderItemId)
                val itemsInOfferIds = itemsInOffer.map { it.offerId }
                if (itemsInOffer.size > 1) {
                    throw OrderInProgress.dispatchMultipleOffersException(
                        orderItem.orderItemId,
                        orderItem.billedAmount,
                        itemsInOfferIds
                    )
                } else {
                    // The adapter update runs on the main dispatcher, while the rest of the work
                    // stays on IO.
                    withContext(DispatcherCompensation.mainDispatcher) { fragment.adapter.changeItem(orderItem) }
                    fragment.changeItemAmount(orderItem, orderItem.offerId)
                }
            }
        }
    }
}
