/*
 * Declares the shopping cart operations. Amount changes are launched as a Job that may be null,
 * and sendOrder is a plain call. Loading items, products, shipping value, offer lines and
 * suggestions all suspend.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.OrderItemOffer
import com.weltalix.prinomex.model.Product
import kotlinx.coroutines.Job

interface ShoppingCartFragmentPresenterInterface {
    /**
     * The product, offer and subsidized flag together pick which cart line changes.
     */
    fun changeOrderItemAmountAsync(productId: String, amount: Int, offerId: String, subsidized: Boolean): Job?
    fun sendOrder()
    suspend fun loadCartItemsAsync(): List<OrderItem>
    suspend fun getCorrespondingProductAsync(productId: String): Product?
    suspend fun getOrderShippingValue(orderId : String): Double?
    suspend fun getOrderItemsInOffer(orderItemId: String): List<OrderItemOffer>
    suspend fun getSuggestedProductListAsync(productId: String): List<Product>
    suspend fun getOrderItemAsProductAsync(orderItemId: String): Product?
}
