/*
 * Handles a tap on an order's total. On an IO coroutine in the fragment's lifecycle scope, it
 * loads the order's items through the presenter and sums their billed value. It then hands
 * everything to a UI-thread action.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OrderClickHandler(
    private val factory: OrderListAdapterFactory
) : (Order) -> Unit {

    override fun invoke(order: Order) {
        factory.fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // Null when no loaded client has the order's client id; it is passed on as is.
            val clientName = factory.fragment.unfilteredClientList.find { client -> client.clientId == order.clientId }
            val presenter = factory.fragment.presenter
            val orderTotal = presenter.getOrderItems(order)
            val orderTotalList = presenter.getOrderItemListAsProductList(orderTotal)

            var total = 0.0

            orderTotal.forEach {
                // Each item adds its price with payment condition times its billed amount; for
                // example, 2.5 × 4 adds 10.0.
                total += (it.tablePriceWithPaymentCondition * it.billedAmount)
            }

            // Skips the UI step when the fragment has no activity.
            factory.fragment.activity?.let {
                runOnUiThread(
                    orderTotalUiAction(
                        fragmentInstance = factory.fragment,
                        order = order,
                        clientName = clientName,
                        total = total,
                        orderItemList = orderTotal,
                        orderTotalList = orderTotalList
                    )
                )
            }
        }
    }
}
