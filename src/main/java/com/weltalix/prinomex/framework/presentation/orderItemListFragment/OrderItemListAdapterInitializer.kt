/*
 * Builds the item list adapter for the fragment's order, passing it the presenter's price lookups,
 * the fromReport navigation argument and the fragment's lifecycle scope. Both price callbacks run
 * as async jobs on the IO dispatcher inside that scope.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.adapter.OrderItemListDialogRecyclerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class OrderItemListAdapterInitializer(val fragment: OrderItemListFragment) : () -> OrderItemListDialogRecyclerAdapter {

    /**
     * The click handler receives this initializer rather than the fragment so it can reach the
     * fragment later.
     */
    override fun invoke() = OrderItemListDialogRecyclerAdapter(
        orderItemViewHolderClickHandler = OrderItemListClickHandler(this),
        getTotalPrice = { orderId, subsidized ->
            fragment.lifecycleScope.async(
                Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
            ) {
                fragment.presenter.getTotalItemPriceAsync(orderId, subsidized)
            }
        },
        getBillingPrice = {
            fragment.lifecycleScope.async(
                Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
            ) {
                // The billing price comes straight from the fragment's order, not from the
                // presenter.
                fragment.order.billingPrice
            }
        },
        order = fragment.order,
        fromReport = OrderItemListFragmentArgs.fromBundle(fragment.requireArguments()).fromReport,
        coroutineScope = fragment.lifecycleScope
    )

}
