/*
 * Copies the fragment's order through its presenter, then shows a snackbar and redirects to the
 * cart on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CopyNotOpenOrderLambda(
    private val owner: OrderItemListDialogFragment
) {
    suspend operator fun invoke() {
        // A null order ends the call with nothing copied or shown.
        val order = owner.order ?: return
        owner.presenter.copyOrder(order)

        withContext(Dispatchers.Main) {
            owner.showSnackbarMessageOnCopyNotOpenOrder()
            owner.redirectToCart()
        }
    }
}
