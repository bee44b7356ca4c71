/*
 * Reloads the cart's order items: it shows loading on the main thread, fetches items through the
 * presenter, and rebuilds the fragment's unfiltered order-item and product lists. It then hands
 * the items to the fragment on the main thread. Any exception goes to onCatchErrorLoadOrderItems,
 * and onFinallyLoadOrderItems runs either way.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.utils.extensions.clear

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ShoppingCartFragment.loadOrderItemsBody(canKeepState: Boolean) {
    try {
        withContext(Dispatchers.Main) {
            loading(true)
        }

        // List state is captured before the reload so it can be passed on with canKeepState.
        val listState = getListState()
        val orderItemsList = presenter.loadCartItemsAsync()

        // Both lists are cleared before refilling so a repeat load adds no duplicate entries.
        unfilteredProductList.clear()
        unfilteredOrderItemList?.clear()
        createUnfilteredOrderItemList(orderItemsList)

        val cloneOrderItemList = arrayListOf<OrderItemPresentation>().apply {
            addAll(orderItemsList)
        }

        unfilteredProductList.addAll(
            cloneOrderItemList
                .map { orderItem ->
                    orderItem.orderItemData.product
                }
        )

        withContext(Dispatchers.Main) {
            onMainThreadLoadOrderItems(orderItemsList, canKeepState, listState)
        }
    } catch (e: Exception) {
        onCatchErrorLoadOrderItems(e)
    } finally {
        onFinallyLoadOrderItems()
    }
}
