/*
 * Binds an order item in a list dialog by passing every argument unchanged to the base holder,
 * then also showing the order's shipping value.
 */
package com.weltalix.prinomex.view.viewholder

import android.view.View
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setShippingFormatText
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderItemViewHolderClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class OrderItemListDialogViewHolder(
    itemView: View,
    coroutineScope: CoroutineScope,
) : BaseOrderItemViewHolder(itemView,  coroutineScope) {

    override fun setItem(
        orderItem: OrderItem,
        getCorrespondingProduct: (productId: String) -> Deferred<Product>,
        sectionNameText: String,
        orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
        getImageProductListener: (productId: String) -> View.OnClickListener,
        order: Order?,
        fromReport: Boolean
    ) {
        super.setItem(orderItem, getCorrespondingProduct, sectionNameText, orderItemViewHolderClickHandler, getImageProductListener, order, fromReport)
        // A null order or a null shippingValue goes through nonNullable, which yields the plain
        // Double that formatting needs.
        setShippingValue(order?.shippingValue.nonNullable())
    }

    private fun setShippingValue(shippingValue: Double) {
        // Made visible on every bind, so the shipping line appears in this dialog row whatever
        // visibility the view had from its layout or from earlier binds.
        shippingValueView.visibility = View.VISIBLE
        shippingValueView.setShippingFormatText(shippingValue)
    }
}
