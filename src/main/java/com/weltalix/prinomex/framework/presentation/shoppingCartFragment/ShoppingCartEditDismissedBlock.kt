/*
 * Applies a quantity edited in the cart to an order item once the edit dialog closes.
 * Non-subsidized items get the new billed amount, are checked against their offers, redrawn on the
 * main thread and then saved through the fragment, which refreshes the bottom sheet when done.
 * Subsidized items take a separate path that accepts only multiples of the product's multiple-sale
 * size.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import com.weltalix.prinomex.data.extensions.asProductAsync
import com.weltalix.prinomex.data.extensions.setFormattedBilledAmountData
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.extensions.showMessageOnNoMultipleSale
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShoppingCartEditDismissedBlock(
    private val fragment: ShoppingCartFragment,
    private val orderItemPresentation: OrderItemPresentation,
    private val newAmount: Int
) {

    /**
     * Must run in a coroutine; the adapter update switches to Main itself, so callers may invoke
     * this from a background dispatcher.
     */
    suspend operator fun invoke() {
        if (!orderItemPresentation.orderItemData.orderItem.subsidized) {
            // The amount is written before the offer check, so it stays changed on the item even
            // if the exception below is thrown.
            orderItemPresentation.orderItemData.orderItem.billedAmount = newAmount
            orderItemPresentation.setFormattedBilledAmountData(newAmount)
            val orderItemInOffer =
                fragment.presenter.getOrderItemsInOffer(orderItemPresentation.orderItemData.orderItem.orderItemId)
            val offerIdsList = orderItemInOffer.map { it.offerId }
            // An item found in more than one offer aborts here, which skips both the adapter
            // update and the save at the end.
            if (orderItemInOffer.count() > 1) {
                throw OrderInProgress.dispatchMultipleOffersException(
                    orderItemPresentation.orderItemData.orderItem.orderItemId,
                    orderItemPresentation.orderItemData.orderItem.billedAmount,
                    offerIdsList,
                    orderItemPresentation.orderItemData.orderItem.inclusionTypeCode
                )
            }
            withContext(Dispatchers.Main) {
                fragment.adapter.changeItem(
                    orderItemPresentation.orderItemData.orderItem
                )
            }
        } else {
            val product =
                orderItemPresentation.orderItemData.orderItem.asProductAsync()
            // A missing product counts as multipleSale 0, which is always rejected and keeps the
            // modulo below from dividing by zero.
            val multipleSale = product?.multipleSale ?: 0
            // Example: with multipleSale 6, an amount of 12 is accepted, while 10 shows the
            // message with the item's unchanged billed amount.
            if (multipleSale != 0 && newAmount % multipleSale == 0) {
                orderItemPresentation.orderItemData.orderItem.billedAmount = newAmount
                product?.let {
                    fragment.modifyAmountSubsidizedOrderItem(orderItemPresentation, it)
                }
            } else {
                fragment.viewUtils.showMessageOnNoMultipleSale(
                    orderItemPresentation.orderItemData.orderItem.billedAmount,
                    product?.multipleSale ?: 0
                )
            }
            // Subsidized items return here, so the shared save and bottom-sheet refresh below run
            // only for non-subsidized items.
            return
        }
        // The bottom sheet is refreshed when the returned job completes, whether it succeeded,
        // failed or was cancelled.
        fragment.changeItemAmount(
            orderItemPresentation.orderItemData.orderItem,
            orderItemPresentation.orderItemData.orderItem.offerId
        ).invokeOnCompletion {
            fragment.bottomViewSheetView?.setData()
        }
    }
}
