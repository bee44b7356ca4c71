/*
 * Suspends while the presenter looks up the order's client, then opens the share dialog for that
 * single client. The dialog receives callbacks that store share data on the fragment, check
 * whether sharing is enabled and run the share action.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import com.weltalix.prinomex.exception.ClientNotFoundException
import com.weltalix.prinomex.utils.extensions.toWeakReference

internal suspend fun shareOrderToClient(
    fragment: OrderItemListFragment
) {
    // If no client is found, the function throws ClientNotFoundException before any dialog is
    // shown.
    val client = fragment.presenter.getClientAsync(fragment.order.clientId)
        ?: throw ClientNotFoundException()

    fragment.shareOrderViewUtil.showAlertToShareOrder(
        fragment.order,
        fragment.toWeakReference(),
        listOf(client),
        OrderShareDataSetter(fragment),
        ShareOrderEnabledCheck(fragment),
        OrderItemListFragmentShareOrderAction(fragment)
    )
}
