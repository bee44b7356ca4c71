/*
 * Shows a dialog with the given text and the order-closed title; its button listener refreshes the
 * cart and then finishes the activity.
 */
package com.weltalix.prinomex.view.fragment

import androidx.annotation.StringRes

import com.weltalix.prinomex.R

internal class OrderClosedMessageRunnable(
    private val fragment: ShoppingCartFragment,
    @StringRes private val stringRes: Int
) : Runnable {

    override fun run() {
        fragment.viewUtils.showMessage(
            stringRes,
            R.string.order_closed_title,
            OrderClosedDialogClickListener(fragment)
        )
    }
}
