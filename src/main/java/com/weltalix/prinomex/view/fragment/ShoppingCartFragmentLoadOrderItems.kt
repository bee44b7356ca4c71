/*
 * Reloads the cart: it turns on loading, keeps the list's scroll state, fetches the cart items and
 * their matching products into the fragment's unfiltered lists, then passes everything to the main
 * thread. Failures go to an error hook, and a finally hook always runs.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.clear
import com.weltalix.prinomex.utils.DispatcherCompensation
import kotlinx.coroutines.withContext

suspend inline fun ShoppingCartFragment.loadOrderItems(canKeepState: Boolean) {
    try {
        loading(true)
        // State already held by getState wins. Otherwise the RecyclerView's current layout state
        // is captured before the lists are cleared.
        var listState: Parcelable? = getState()?.listState
        if (listState == null) listState = requireView().findViewById<RecyclerView>(R.id.order_items_list)?.layoutManager?.onSaveInstanceState()
        val orderItemsList = presenter.loadCartItemsAsync()
        unfilteredProductList.clear()
        // The lateinit property may not be set yet on the first load, and clearing it then would
        // throw.
        if (this::unfilteredOrderItemList.isInitialized) unfilteredOrderItemList.clear()
        createUnfilteredOrderItemList(orderItemsList)
        val orderItemIds = ArrayList(orderItemsList).map { orderItem -> orderItem.orderItemId }
        val safeList = presenter.getSafeListByProductIdsAsync(orderItemIds)
        unfilteredProductList.addAll(safeList)
        // Fetching stays on the caller's dispatcher, and only the view update moves to main.
        withContext(DispatcherCompensation.mainDispatcher) {
            onMainThreadLoadOrderItems(orderItemsList, canKeepState, listState)
        }
    } catch (e: Exception) {
        onCatchErrorLoadOrderItems(e)
    } finally {
        // Runs after both success and failure.
        onFinallyLoadOrderItems()
    }
}
