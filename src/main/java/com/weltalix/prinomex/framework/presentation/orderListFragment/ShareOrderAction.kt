package com.weltalix.prinomex.framework.presentation.orderListFragment

import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.utils.extensions.toWeakReference

/**
 * Holds the fragment and order so the share dialog can be opened later from a no-argument
 * callback, such as a menu action.
 */
internal class ShareOrderAction(val fragment: OrderListFragment, private val order: Order) : () -> Unit {
    override fun invoke() {
        // The fragment is passed as a weak reference, and the dialog treats share data on the
        // fragment as already loaded when it is non-null.
        fragment.shareOrderViewUtil.showAlertToShareOrder(
            order = order,
            fragment = fragment.toWeakReference(),
            clientList = fragment.unfilteredClientList,
            shareConsumer = ShareOrderClientHandler(this),
            isInit = { fragment.orderShareData != null },
            onInitCallback = { fragment.shareOrderViewUtil.onShareOrder(fragment.toWeakReference(), fragment.orderShareData) }
        )
    }

}
