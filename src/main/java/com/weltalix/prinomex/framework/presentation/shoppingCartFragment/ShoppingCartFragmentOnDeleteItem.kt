/*
 * Deletes a cart item by setting its billed amount to zero and saving it. Subsidized items are
 * saved through changeSubsidizedOrderItem, and their row is removed only if that save succeeds.
 * Other items are saved through changeItemAmount, and the completion result is passed to the
 * presenter's error handling. If the item activates an offer, a confirmation dialog comes first.
 * An item that appears in more than one offer entry is not deleted, and an exception is thrown
 * instead.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.content.DialogInterface
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.activatedOfferAsync
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

internal class ShoppingCartFragmentOnDeleteItem(
    private val fragment: ShoppingCartFragment,
    private val orderItemPresentation: OrderItemPresentation
) {
    suspend operator fun invoke() {
        // Zeroed only on the paths that go on to save the delete, since they store the item with
        // its current billed amount; a declined or refused delete keeps it.
        if (orderItemPresentation.orderItemData.orderItem.subsidized) {
            orderItemPresentation.orderItemData.orderItem.billedAmount = 0
            // If the save fails, the local amount is already zero, but the row and bottom sheet
            // are left unchanged.
            fragment.changeSubsidizedOrderItem(orderItemPresentation.orderItemData.orderItem)
                .invokeOnCompletion { throwable ->
                    if (throwable == null) {
                        fragment.adapter.removeItem(orderItemPresentation.orderItemData.orderItem)
                        fragment.bottomViewSheetView?.setData()
                    }
                }
        } else {
            val orderItemsInOffer = fragment.presenter.getOrderItemsInOffer(orderItemPresentation.orderItemData.orderItem.orderItemId)
            val offerIdsList = orderItemsInOffer.map { it.offerId }
            // An item with no offer entries or exactly one is deleted. Two or more entries lead to
            // the exception below, and that exception is the only use of offerIdsList.
            if (orderItemsInOffer.size <= 1) {
                // If the item activates an offer, the user must confirm first; cancelling leaves
                // the item as it was.
                if (orderItemPresentation.orderItemData.orderItem.activatedOfferAsync()) {
                    // Only the positive button zeroes and saves the item. The negative callback
                    // does nothing.
                    fragment.viewUtils.confirmDialog(
                        R.string.generic_alert_title, R.string.delete_activator_product_msg,
                        { _, _ ->
                            orderItemPresentation.orderItemData.orderItem.billedAmount = 0
                            fragment.changeItemAmount(
                                orderItemPresentation.orderItemData.orderItem,
                                orderItemPresentation.orderItemData.orderItem.offerId
                            ).invokeOnCompletion { handler ->
                                fragment.bottomViewSheetView?.setData()
                                // The bottom sheet is refreshed whether or not the save failed.
                                // onDeleteItemError receives null when the save succeeded.
                                fragment.presenter.onDeleteItemError(handler)
                            }
                        },
                        { _, _ -> }
                    )
                } else {
                    orderItemPresentation.orderItemData.orderItem.billedAmount = 0
                    fragment.changeItemAmount(
                        orderItemPresentation.orderItemData.orderItem,
                        orderItemPresentation.orderItemData.orderItem.offerId
                    ).invokeOnCompletion { throwable ->
                        fragment.bottomViewSheetView?.setData()
                        // This is the same completion handling as the confirmed path, but the
                        // delete is saved without asking the user first.
                        fragment.presenter.onDeleteItemError(throwable)
                    }
                }
            } else {
                // An item may belong to at most one offer
                throw OrderInProgress.dispatchMultipleOffersException(
                    orderItemPresentation.orderItemData.orderItem.orderItemId,
                    0,
                    offerIdsList, orderItemPresentation.orderItemData.orderItem.inclusionTypeCode
                )
            }
        }
    }
}
