/*
 * Serves the order item list dialog by forwarding each query to the order item, product or order
 * repository and returning the result unchanged. Each presenter instance creates its three
 * repositories once and keeps them in fields. Every method is a suspend function, so callers must
 * invoke it from a coroutine.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.OrderItemListDialogPresenterInterface

class OrderItemListDialogPresenter : OrderItemListDialogPresenterInterface {

    private val orderItemRepository = OrderItemRepository()
    private val productRepository = ProductRepository()
    private val orderRepository = OrderRepository()

    /**
     * The whole Order is passed on, not just its id.
     */
    override suspend fun loadOrderItemsAsync(order: Order): List<OrderItem> {
        return orderItemRepository.getAllOrderItemsByOrderIdAsync(order)

    }

    override suspend fun getCorrespondingProductAsync(productId: String): Product {
        return productRepository.getByIdAsync(productId)
    }

    override suspend fun getSuggestedProductListAsync(productId: String): List<Product> {
        return productRepository.getSuggestedProductListAsync(productId)
    }

    override suspend fun getAmountFromOfferAsync(
        orderItemId: String,
        offerId: String,
        orderId: String
    ): Int {
        // All three ids are handed to the repository in the same order they arrive.
        return orderItemRepository.getAmountFromOfferAsync(orderItemId, offerId, orderId)
    }

    override suspend fun getOrderShippingValue(orderId: String): Double {
        return orderRepository.getOrderShippingValue(orderId)
    }

    /**
     * This method is not part of the presenter interface, so callers need the concrete class; the
     * subsidized flag is passed through unchanged.
     */
    suspend fun getTotalPriceAsync(orderId: String, subsidized: Boolean): Double {
        return orderItemRepository.getTotalPriceOfSpecificOrderAsync(orderId, subsidized)
    }

}
