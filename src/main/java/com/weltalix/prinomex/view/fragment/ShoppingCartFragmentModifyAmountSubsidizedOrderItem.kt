/*
 * Changes a subsidized cart item only when its billed amount does not exceed the original
 * subsidized amount. When the change job ends without error, the adapter row is updated or removed
 * on the UI thread and the bottom sheet is refreshed. Otherwise a limit-exceeded message is shown.
 */
package com.weltalix.prinomex.view.fragment

import com.weltalix.prinomex.extensions.showMessageOnExceededTheLimitAmountSubsidizedItem
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product

inline fun ShoppingCartFragment.modifyAmountSubsidizedOrderItem(
    orderItem: OrderItem,
    product: Product
) {
    if (orderItem.billedAmount <= orderItem.originalSubsidizedAmount) {
        changeSubsidizedOrderItem(orderItem).invokeOnCompletion {
            // A null cause means the job completed normally, so a failed or cancelled change
            // leaves the UI untouched.
            if (it == null) {
                activity?.let { _activity ->
                    _activity.runOnUiThread {
                        // A billed amount of zero or less removes the row.
                        if (orderItem.billedAmount > 0) {
                            adapter.changeItem(orderItem)
                        } else {
                            adapter.removeItem(orderItem)
                        }
                    }
                }
                bottomViewSheetView?.setData()
            }
        }
    } else {
        activity?.let { _activity ->
            _activity.runOnUiThread {
                viewUtils.showMessageOnExceededTheLimitAmountSubsidizedItem(orderItem, product)
            }
        }
    }
}
