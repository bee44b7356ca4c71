/*
 * Forwards order-item view-holder clicks to ShoppingCartFragment: edit, delete and offer redirect
 * pass the item straight through to the matching fragment method.
 */
package com.weltalix.prinomex.view.fragment

import android.view.View

import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.utils.listener.OnClickListenerTitleProductShowMoreInformation

class OrderItemClickHandlerAdapter internal constructor(
    private val fragment: ShoppingCartFragment
) : OrderItemViewHolderClickHandler {

    override fun editItem(orderItem: OrderItem) {
        fragment.onEditItem(orderItem)
    }

    override fun deleteItem(orderItem: OrderItem) {
        fragment.onDeleteItem(orderItem)
    }

    /**
     * Unlike the other handlers, this one returns a listener instead of acting at once. Whenever
     * that listener invokes its callback with suggested products, ShowMoreInformationClickCallback
     * passes them, with this order item id, to the fragment.
     */
    override fun openShowMoreInformationDialog(orderItemId: String): View.OnClickListener {
        return OnClickListenerTitleProductShowMoreInformation(orderItemId, ShowMoreInformationClickCallback(fragment, orderItemId))
    }

    override fun openOfferRedirectView(orderItem: OrderItem) {
        fragment.onOfferRedirect(orderItem)
    }
}
