/*
 * Handles the confirm button of a delete-item dialog by launching on the fragment's lifecycle
 * scope, on IO, so a failure goes to the shared exception handler. The item's billed amount is set
 * to zero and the change goes through the fragment in one of three ways: the subsidized-item call,
 * a plain amount change, or an amount change after a second confirmation.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.activatedOfferAsync
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the fragment and the one item captured when the dialog was built.
 */
class ShoppingCartFragmentDeleteItemListener(
    private val fragment: ShoppingCartFragment,
    private val orderItem: OrderItem,
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, unused: Int) {
        fragment.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler
        ) {
            // Zeroed only on the paths that go on to delete; the multiple-offer exception is
            // given an amount of 0.
            if (orderItem.subsidized) {
                orderItem.billedAmount = 0

                // Removes the row and refreshes the bottom sheet only when the subsidized change
                // completes without a throwable.
                fragment.changeSubsidizedOrderItem(orderItem).invokeOnCompletion {
                    it ?: run {
                        fragment.adapter.removeItem(orderItem)
                        fragment.bottomViewSheetView?.setData()
                    }
                }
                return@launch
            }
            fragment.presenter.getOrderItemsInOffer(orderItem.orderItemId).run {
                map { it.offerId }
            }.run {
                // Offer ids are not de-duplicated, so two items both in offer 5 give a size of 2
                // and still throw.
                if (size > 1) {
                    throw OrderInProgress.dispatchMultipleOffersException(
                        orderItem.orderItemId,
                        0,
                        this,
                    )
                }
            }

            // Cancelling this second dialog leaves the amount and the cart unchanged.
            if (orderItem.activatedOfferAsync()) {
                fragment.viewUtils.confirmDialog(
                    R.string.generic_alert_title,
                    R.string.delete_activator_product_msg,
                    { _, _ ->
                        orderItem.billedAmount = 0
                        fragment.changeItemAmount(orderItem, orderItem.offerId)
                    },
                    { _, _ -> },
                )
            } else {
                orderItem.billedAmount = 0
                fragment.changeItemAmount(orderItem, orderItem.offerId)
            }
            // Refreshes on the main thread because the coroutine runs on IO; on the dialog path
            // this runs once the dialog is shown, before the user chooses.
            fragment.activity?.runOnUiThread {
                fragment.bottomViewSheetView?.setData()
            }
        }
    }
}
