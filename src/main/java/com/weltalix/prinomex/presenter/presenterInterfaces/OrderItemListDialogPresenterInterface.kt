/*
 * Declares the suspend queries that a dialog listing an order's items relies on, keyed by an Order
 * or by string ids and returning models, an amount or a shipping value;
 * OrderItemListDialogPresenter implements it by delegating to repositories.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product

interface OrderItemListDialogPresenterInterface {

    suspend fun loadOrderItemsAsync(order: Order): List<OrderItem>

    suspend fun getCorrespondingProductAsync(productId: String): Product

    suspend fun getSuggestedProductListAsync(productId: String): List<Product>

    suspend fun getAmountFromOfferAsync(orderItemId: String, offerId: String, orderId: String): Int

    suspend fun getOrderShippingValue(orderId: String): Double

}
