/*
 * Binds an order item in a dialog list. It reuses the base order item binding and then shows the
 * shipping value of the order, which may be null.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View

import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.databinding.OrderItemsListViewHolderLayoutBinding
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.extensions.setShippingFormatText
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

class OrderItemListDialogViewHolder(itemView: OrderItemsListViewHolderLayoutBinding) :
    BaseOrderItemViewHolder(itemView) {

    override fun setItem(
        orderItemPresentation: OrderItemPresentation,
        sectionNameText: String,
        orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
        order: Order?,
        fromReport: Boolean
    ) {
        super.setItem(
            orderItemPresentation,
            sectionNameText,
            orderItemViewHolderClickHandler,
            order,
            fromReport
        )
        // The safe call and nonNullable turn the optional order's shipping value into the plain
        // Double that setShippingValue takes.
        setShippingValue(order?.shippingValue.nonNullable())
    }

    private fun setShippingValue(shippingValue: Double) {
        // Visibility is set on every bind, so the shipping view appears even if the layout or an
        // earlier use of this row hid it.
        shippingValueView.visibility = View.VISIBLE
        shippingValueView.setShippingFormatText(shippingValue)
    }
}
