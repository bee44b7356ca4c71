/*
 * Builds the fragment's order-list recycler adapter, wiring callbacks from the fragment and from
 * helpers. It passes itself to OrderClickHandler so that the handler can reach the fragment.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.view.adapter.OrderListRecyclerAdapter

internal class OrderListAdapterFactory(
    val fragment: OrderListFragment
) : () -> OrderListRecyclerAdapter {

    /**
     * Mode flags are evaluated once, when the adapter is created, so later changes to the
     * fragment's selection or client list only take effect in a new adapter.
     */
    override fun invoke() = OrderListRecyclerAdapter(
        orderDetailsCallback = orderDetailsCallback(),
        editOrderCallback = fragment.editOrder,
        orderTotalCallback = OrderClickHandler(this),
        onReplicateOrderClicked = fragment,
        clientOrdersCallback = clientOrdersCallback(),
        jobCallback = jobCallback(),
        clientSelectionCallback = clientSelectionCallback(),
        // single-client mode when a client is checked or all clients share one fantasy name
        singleClientMode = fragment.isCheckedClientSelected ||
                fragment.unfilteredClientList.distinctBy { it.fantasyName }.size == 1,
        lifecycleScope = fragment.lifecycleScope,
        repeatOrderMode = fragment.isMenuActivity
    )
}
