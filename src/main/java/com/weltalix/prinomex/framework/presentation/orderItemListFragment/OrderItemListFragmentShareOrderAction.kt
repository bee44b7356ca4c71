/*
 * Share-order action: passes the fragment as a weak reference, together with its orderShareData,
 * to shareOrderViewUtil, so the reference handed over does not keep the fragment alive.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import com.weltalix.prinomex.utils.extensions.toWeakReference

internal class OrderItemListFragmentShareOrderAction(
    private val fragment: OrderItemListFragment
) : () -> Unit {
    /**
     * requireNotNull throws if invoked before the setter ran, so this relies on the enabled check
     * gating it.
     */
    override fun invoke() {
        fragment.shareOrderViewUtil.onShareOrder(
            fragment.toWeakReference(),
            requireNotNull(fragment.orderShareData)
        )
    }
}
