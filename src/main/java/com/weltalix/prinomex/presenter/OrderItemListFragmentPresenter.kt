/*
 * Backs the order item list screen by reading an order's items, their products and suggestions,
 * offer amounts, shipping, item totals and billing price, and by deleting an order. Each method is
 * a single repository call with no state kept between calls. getTotalItemPriceAsync and
 * getBillingPriceNonNullableAsync are not overrides, so they are reachable only through this
 * class.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.OrderItemListFragmentPresenterInterface

class OrderItemListFragmentPresenter(
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository,
    private val orderRepository: OrderRepository,
    private val clientRepository: ClientRepository
) : OrderItemListFragmentPresenterInterface {
    override suspend fun loadOrderItemsAsync(order: Order) =
        orderItemRepository.getAllOrderItemsByOrderIdAsync(order)

    /**
     * The nullable lookup is used, so a product id with no match gives null rather than a result
     * the caller must guard against.
     */
    override suspend fun getCorrespondingProductAsync(productId: String) =
        productRepository.getByIdNullableAsync(productId)

    override suspend fun getSuggestedProductListAsync(productId: String) =
        productRepository.getSuggestedProductListAsync(productId)

    /**
     * offerId is nullable and is passed on unchanged, so the repository decides what a null offer
     * means for the amount.
     */
    override suspend fun getAmountFromOfferAsync(orderItemId: String, offerId: String?, orderId: String) =
        orderItemRepository.getAmountFromOfferAsync(orderItemId, offerId, orderId)

    override suspend fun getOrderShippingValue(orderId: String) =
        orderRepository.getOrderShippingValue(orderId)

    /**
     * The subsidized flag is passed through and selects which total the repository computes for
     * the order.
     */
    suspend fun getTotalItemPriceAsync(orderId: String, subsidized: Boolean) =
        orderItemRepository.getTotalPriceOfSpecificOrderAsync(orderId, subsidized)
    suspend fun getBillingPriceNonNullableAsync(orderId: String) =
        orderRepository.getBillingPriceNonNullableAsync(orderId)

    /**
     * The block body makes this function return Unit whatever deleteAsync returns.
     */
    override suspend fun deleteOrderAsync(order: Order) {
        orderRepository.deleteAsync(order)
    }

    override suspend fun getClientAsync(clientId: String): Client = clientRepository.getByIdAsync(clientId)

    /**
     * This method and getSafeListByProductIdsAsync make the same repository call, so both give the
     * same list for the same ids.
     */
    override suspend fun getProductListAsync(productIdList: List<String>) =
        productRepository.getSafeListByProductIdsAsync(productIdList)

    override suspend fun getSafeListByProductIdsAsync(productIds: List<String>) =
        productRepository.getSafeListByProductIdsAsync(productIds)
}
