/*
 * Callbacks an order item row can raise. They delete or edit an item, open a more-information
 * dialog from either a Product with an inclusion code or an item id, and open an offer redirect.
 */
package com.weltalix.prinomex.framework.presentation.commons

import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

interface OrderItemViewHolderClickHandler {
    fun deleteItem(orderItem: OrderItemPresentation)
    fun editItem(orderItem: OrderItemPresentation)
    fun openShowMoreInformationDialog(product: Product, inclusionTypeCode: Int)
    fun openShowMoreInformationDialog(orderItemId: String)
    fun openOfferRedirectView(orderItem: OrderItem)
}
