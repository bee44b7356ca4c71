/*
 * Applies a changed billed amount to a subsidized cart item. If the new amount stays within the
 * item's original subsidized amount, it saves the item through the fragment. Once that save
 * succeeds, it reformats the shown amount on the main thread, updates or removes the adapter row,
 * and then refreshes the bottom sheet. An amount over the limit is not saved; it only shows a
 * limit-exceeded message.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.data.extensions.setFormattedBilledAmountData
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.showMessageOnExceededTheLimitAmountSubsidizedItem
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShoppingCartFragmentModifyAmountSubsidizedOrderItem(private val fragment: ShoppingCartFragment,
                                                                   private val orderItemPresentation: OrderItemPresentation,
                                                                   private val product: Product) {
    suspend operator fun invoke() {
        // An amount equal to the limit is accepted: with a subsidized amount of 3, billed 3 is
        // saved, while billed 4 shows the message.
        if (orderItemPresentation.orderItemData.orderItem.billedAmount <= orderItemPresentation.orderItemData.orderItem.originalSubsidizedAmount) {
            fragment.changeSubsidizedOrderItem(orderItemPresentation.orderItemData.orderItem)
                .invokeOnCompletion { throwable: Throwable? ->
                    if (throwable == null) {
                        // Completion handlers can run on whichever thread finished the job, so the
                        // view work is relaunched on Main.
                        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                            orderItemPresentation.setFormattedBilledAmountData(orderItemPresentation.orderItemData.orderItem.billedAmount)
                            // A billed amount of zero or less removes the row instead of updating
                            // it, for example after the amount is lowered from 1 to 0.
                            if (orderItemPresentation.orderItemData.orderItem.billedAmount > 0) fragment.adapter.changeItem(
                                orderItemPresentation.orderItemData.orderItem
                            )
                            else fragment.adapter.removeItem(orderItemPresentation.orderItemData.orderItem)
                        }.invokeOnCompletion {
                            // This runs once the UI job ends, whether it finished normally or
                            // failed, so the bottom sheet is refreshed in both cases.
                            fragment.bottomViewSheetView?.setData()
                        }
                    }
                }
        } else fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.viewUtils.showMessageOnExceededTheLimitAmountSubsidizedItem(
                orderItemPresentation.orderItemData.orderItem,
                product
            )
        }
    }
}
