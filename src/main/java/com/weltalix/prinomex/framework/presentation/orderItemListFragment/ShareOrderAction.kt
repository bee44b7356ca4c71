/*
 * Shows a share prompt for the fragment's current order, passing its client and three callbacks
 * that store, check and use the fragment's OrderShareData.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import com.weltalix.prinomex.exception.ClientNotFoundException
import com.weltalix.prinomex.framework.OrderShareData
import com.weltalix.prinomex.utils.extensions.toWeakReference

internal class ShareOrderAction(private val fragment: OrderItemListDialogFragment) {
    suspend fun showShareAlert() {
        // With no order nothing is shown; a client lookup that returns null throws
        // ClientNotFoundException.
        fragment.order?.let { order ->
            val client = fragment.presenter.getClientAsync(order.clientId) ?: throw ClientNotFoundException()
            // The last callback's requireNotNull throws if orderShareData is still null when it
            // runs.
            fragment.shareOrderViewUtil.showAlertToShareOrder(
                order,
                fragment.toWeakReference(),
                listOf(client),
                { fragment.orderShareData = it },
                { fragment.orderShareData != null },
                { fragment.shareOrderViewUtil.onShareOrder(fragment.toWeakReference(), requireNotNull(fragment.orderShareData)) }
            )
        }
    }
}
