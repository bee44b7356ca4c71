/*
 * Loads the items of the owner's order and shows them. Preparation runs through LoadDataCoroutine
 * on Main, then the presenter loads the items. Next, either the empty message is shown or the
 * adapter is filled on Main. Finally the owner's unfiltered item and product lists are rebuilt
 * from the loaded items.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.view.View
import android.widget.TextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadOrderItemsCoroutine(
    private val owner: OrderItemListDialogFragment
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            LoadDataCoroutine(owner).invoke()
        }
        // Preparation runs on the main thread before the order is read, so it still runs when
        // there is no order and the method returns here.
        val order = owner.order ?: return

        val orderItemsList = arrayListOf<OrderItemPresentation>()
        // The presenter result is copied into a new list, so the adapter and both unfiltered lists
        // are filled from the same snapshot.
        orderItemsList.addAll(owner.presenter.loadOrderItemsAsync(order))

        // An empty order only shows the empty-list message; the unfiltered lists stay untouched
        if (orderItemsList.isEmpty()) {
            withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                // view!! throws if the owner has no view, and the handler on this context receives
                // the exception.
                owner.view!!.findViewById<TextView>(R.id.msg_empty_list)?.visibility = View.VISIBLE
            }
            return
        }
        // The empty-list message is hidden again because it may still be visible from an earlier
        // load.
        withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            owner.view!!.findViewById<TextView>(R.id.msg_empty_list)?.visibility = View.INVISIBLE
            owner.adapter.addAll(orderItemsList)
        }

        // The unfiltered lists are filled only after the adapter, off the main thread, and receive
        // the same items in the same order.
        owner.unfilteredOrderItemList.clear()
        owner.unfilteredOrderItemList.addAll(orderItemsList)
        // Items without a product are skipped, so this list can be shorter than the item list.
        owner.unfilteredProductList.clear()
        // With five items of which two have no product, the item list holds five entries and the
        // product list three.
        owner.unfilteredProductList.addAll(orderItemsList.mapNotNull { it.orderItemData.product })
    }
}
