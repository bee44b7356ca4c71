/*
 * Shows the shopping cart's order items by handing its data lambdas, the order and the report flag
 * to BaseOrderItemsRecyclerAdapter. The only override is view holder creation, which inflates the
 * order-items row layout and wraps it in a ShoppingCartViewHolder.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.view.viewholder.BaseOrderItemViewHolder
import com.weltalix.prinomex.view.viewholder.ShoppingCartViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ShoppingCartRecyclerAdapter(
    getCorrespondingProduct: (String) -> Deferred<Product?>,
    orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
    getTotalPrice: (String, Boolean) -> Deferred<Double?>,
    getBillingPrice: (String) -> Deferred<Double?>,
    getImageProductListener: (String) -> View.OnClickListener?,
    getOrderShippingValueAsync: (String) -> Deferred<Double?>,
    order: Order?,
    private val coroutineScope: CoroutineScope,
    fromReport : Boolean

) : BaseOrderItemsRecyclerAdapter(
    getCorrespondingProduct,
    orderItemViewHolderClickHandler,
    getTotalPrice,
    getBillingPrice,
    getImageProductListener,
    order,
    coroutineScope,
    fromReport
) {


    /**
     * Every view type gets the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrderItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.order_items_list_view_holder_layout, parent, false
        )
        return ShoppingCartViewHolder(view, coroutineScope)
    }
}
