/*
 * Error callback that ignores the throwable and posts an order-closed message with the given text
 * to the UI thread; it does nothing when the fragment has no activity.
 */
package com.weltalix.prinomex.view.fragment

import androidx.annotation.StringRes

internal class OrderClosedErrorHandler(
    private val fragment: ShoppingCartFragment,
    @StringRes private val stringRes: Int
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        fragment.activity?.runOnUiThread(OrderClosedMessageRunnable(fragment, stringRes))
    }
}
