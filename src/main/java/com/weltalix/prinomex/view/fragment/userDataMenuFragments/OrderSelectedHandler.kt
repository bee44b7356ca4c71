/*
 * When an order is picked, this finds its client, items and total on the IO dispatcher, then shows
 * a share-type chooser dialog on the UI thread. The work runs in the fragment's lifecycleScope,
 * and its exceptions go to a shared handler.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.view.dialog.ShareTypeChooserDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OrderSelectedHandler(private val factory: ClientWithOrderRecyclerAdapterFactory) :
    Function1<Order, Unit> {
    override fun invoke(order: Order) {
        val fragment = factory.fragment

        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // This is null when no client in the unfiltered list has the order's clientId, and the
            // dismiss listener still receives that null.
            val client = fragment.unfilteredClientList
                .firstOrNull { it.clientId == order.clientId }
            val orderItemList = fragment.presenter.getOrderItems(order)

            val items = fragment.presenter.getOrderItemListAsProductList(orderItemList)
            // The total sums each item's tablePriceWithPaymentCondition, so items of 10.0 and 5.5
            // give 15.5.
            val totalValue = orderItemList.sumByDouble { it.tablePriceWithPaymentCondition }
            fragment.activity?.let { context ->
                fragment.activity?.runOnUiThread {
                    val shareTypeChooserDialog = ShareTypeChooserDialog(context)
                    // The dismiss listener receives everything gathered above, so it can act on
                    // the share type once the dialog closes.
                    shareTypeChooserDialog.setOnDismissListener(
                        ShareDialogDismissListener(
                            shareTypeChooserDialog, fragment, client, totalValue, orderItemList, items
                        )
                    )
                    shareTypeChooserDialog.show()
                }
            }
        }
    }
}
