package com.weltalix.prinomex.framework.presentation.orderListFragment

import com.weltalix.prinomex.domain.model.Order
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Holds the fragment and order so the share dialog can be opened later from a no-argument
 * callback, such as a menu action.
 */
internal class ShareOrderAction(val fragment: OrderListFragment, private val order: Order) : () -> Unit {
    override fun invoke() {
        // The fragment is passed as a weak reference, and the dialog treats share data on the
        // fragment as already loaded once it has been set.
        fragment.shareOrderViewUtil.showAlertToShareOrder(
            order = order,
            weakBaseFragment = WeakReference<Fragment>(fragment),
            clientList = fragment.unfilteredClientList,
            getOrderFile = OnShareOrderCallback(fragment),
            isInitializedOrderShare = { fragment.isOrderShareDataInitialized },
            onExecuteIsInitializedOrderShare = { fragment.shareOrderViewUtil.onShareOrder(WeakReference<Fragment>(fragment), fragment.orderShareData) }
        )
    }

}
