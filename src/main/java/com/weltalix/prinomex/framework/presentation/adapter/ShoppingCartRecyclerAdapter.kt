/*
 * Supplies the row views for a shopping cart list and adds nothing else. Every constructor
 * argument, including the price lookups that return Deferred values, the click handler, the order
 * and the coroutine scope, goes unchanged to BaseOrderItemsRecyclerAdapter.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup

import com.weltalix.prinomex.databinding.OrderItemsListViewHolderLayoutBinding
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.BaseOrderItemsRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.viewholder.BaseOrderItemViewHolder
import com.weltalix.prinomex.framework.presentation.viewholder.ShoppingCartViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ShoppingCartRecyclerAdapter(
    orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
    getTotalPrice: (idProduct: String, fromReport: Boolean) -> Deferred<Double>,
    getBillingPrice: (idProduct: String) -> Deferred<Double>,
    order: Order?,
    coroutineScope: CoroutineScope,
    fromReport: Boolean,
) : BaseOrderItemsRecyclerAdapter(orderItemViewHolderClickHandler, getTotalPrice, getBillingPrice, order, coroutineScope, fromReport) {

    /**
     * viewType is ignored, so every row uses the same layout and a ShoppingCartViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseOrderItemViewHolder {

        // Passing parent gives the row its layout params. attachToRoot is false because
        // RecyclerView adds the row view itself, and attaching it here as well would add it twice.
        val binding = OrderItemsListViewHolderLayoutBinding.inflate(
            parent.inflater(), parent, false
        )

        return ShoppingCartViewHolder(binding)

    }
}
