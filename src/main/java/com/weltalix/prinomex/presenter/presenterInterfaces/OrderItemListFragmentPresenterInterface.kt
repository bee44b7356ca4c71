/*
 * Declares the order item list contract. It has suspending loads of an order's items, their
 * products, the client, shipping value, offer amounts and suggestions, plus order deletion.
 * Several results are nullable, so callers must handle a missing item list, product or client.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product

interface OrderItemListFragmentPresenterInterface {
    suspend fun loadOrderItemsAsync(order: Order): MutableList<OrderItem>?
    suspend fun getCorrespondingProductAsync(productId: String):Product?
    suspend fun getAmountFromOfferAsync(orderItemId: String, offerId: String, orderId: String):Int
    suspend fun getOrderShippingValue(orderId: String): Double
    suspend fun getClientAsync(clientId:String):Client?
    suspend fun getSafeListByProductIdsAsync(productIds: List<String>): List<Product>
    /**
     * productIdList is nullable here as well.
     */
    suspend fun getProductListAsync(productIdList: List<String>?): List<Product>
    suspend fun deleteOrderAsync(order: Order)
    suspend fun getSuggestedProductListAsync(productId: String): List<Product>
}
