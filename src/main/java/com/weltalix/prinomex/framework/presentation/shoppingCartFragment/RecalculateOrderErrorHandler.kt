/*
 * Handles a failed order recalculation by closing the loading dialog and reloading the order
 * items, passing on whether the current state may be kept.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import com.weltalix.prinomex.utils.extensions.safeRun

private class RecalculateOrderErrorHandler(
    private val fragment: ShoppingCartFragment,
    private val canKeepState: Boolean
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        safeRun {
            fragment.loadingDialog(false)
            fragment.loadOrderItems(canKeepState)
        }
    }
}
