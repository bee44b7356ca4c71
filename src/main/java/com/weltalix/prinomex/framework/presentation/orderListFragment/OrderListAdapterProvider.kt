/*
 * Builds the order list's recycler adapter from the fragment's state and wires each item action
 * back to the fragment. Removing an order first asks for confirmation. On confirm, work runs on
 * the fragment's lifecycle scope: the row leaves the adapter on the main thread, the presenter
 * removes the open orders on the IO dispatcher, and then the fragment's three order lists drop the
 * order on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.adapter.OrderListRecyclerAdapter
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as a factory function: each call builds a new adapter, so every value read from the
 * fragment is taken at call time.
 */
internal class OrderListAdapterProvider(private val fragment: OrderListFragment) : () -> OrderListRecyclerAdapter {
    /**
     * isSingleOrder is fixed per adapter. For example, clients named A, A with no checked client
     * give one distinct name and so true, while an empty client list gives zero and false.
     */
    override fun invoke(): OrderListRecyclerAdapter = OrderListRecyclerAdapter(
        removeOrder = { order ->
            // Only open orders may be removed; anything else (or no order) gets a prohibition message
            if (order != null && order.orderSituationType == OrderStatusType.Opened.type) {
                // The confirmation text is formatted with the order's item count and billing
                // price.
                fragment.viewUtils.showConfirmation(
                    messageRes = fragment.requireActivity().getString(
                        R.string.order_removal_confirmation_msg,
                        order.itemsCount,
                        order.billingPrice
                    ),
                    titleRes = fragment.requireContext().getString(R.string.generic_alert_title),
                    yesBtnListener = { _, _ ->
                        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                            // Takes the row out before the background removal so the list changes
                            // at once.
                            withContext(Dispatchers.Main) { fragment.orderListAdapter.removeItem(order) }
                            // Keyed by subsidiary and client rather than by the order itself;
                            // failures go to the exception handler attached at launch.
                            fragment.presenter.removeOpenOrdersAsync(order.subsidiaryId, order.clientId)
                            withContext(Dispatchers.Main) {
                                fragment.orderListAdapter.removeItem(order)
                                // Each of the three fragment lists is searched for this order by
                                // equality and loses its first match.
                                fragment.allOrdersPresentation.removeAt(fragment.allOrdersPresentation.indexOfFirst { it.order == order })
                                fragment.allUnfilteredOrders.removeAt(fragment.allUnfilteredOrders.indexOfFirst { it == order })
                                fragment.unfilteredOrderList.removeAt(fragment.unfilteredOrderList.indexOfFirst { it.order == order })
                            }
                        }
                    },
                    null,
                    overridePositiveBtnText = R.string.order_menu_remove_order,
                    overrideNegativeBtnText = R.string.cancel_btn
                )
            } else {
                // Reached both for a null order and for an order whose status is not open.
                fragment.viewUtils.showMessage(R.string.order_removal_prohibition_msg, R.string.generic_alert_title)
            }
        },
        editOrder = { order -> order?.let { fragment.editOrder(it) } },
        shareOrder = { order -> order?.let { fragment.onShareOrder(it) } },
        clickHandler = fragment,
        jobFn = { job -> fragment.addToPoolJobList(job) },
        isSingleOrder = fragment.isCheckedClientSelected || fragment.unfilteredClientList.distinctBy { it.fantasyName }.size == 1,
        coroutineScope = fragment.lifecycleScope,
        isMenuActivity = fragment.isMenuActivity
    )
}
