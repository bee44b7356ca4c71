/*
 * Answers read-only queries for the offer-selection view: a product by id, the amount and summed
 * value of cart items for an offer, and the offer's record in the current order. Each call
 * forwards to one repository, and the amount query is scoped to the order selected in
 * OrderInProgress.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.SelectOfferViewPresenterInterface

class SelectOfferViewPresenter(
    private val productRepository: ProductRepository,
    private val orderItemRepository: OrderItemRepository,
    private val offerInOrderRepository: OfferInOrderRepository
) : SelectOfferViewPresenterInterface {

    override suspend fun getCurrentAmountAsync(
        productId: String,
        offerId: String,
        subsidized: Boolean
    ): Int {
        // The lookup uses the selected order, the offer and the subsidized flag, and productId
        // takes no part in it.
        return orderItemRepository.getCurrentAmountAsync(
            OrderInProgress.getSelectedOrderIdNonNullable(),
            offerId,
            subsidized
        )
    }


    override suspend fun getProductAsync(productId: String) =
        productRepository.getByIdAsync(productId)


    /**
     * The product is wrapped in a one-element list, so the sum covers only that product's items
     * for the offer.
     */
    override suspend fun getCurrentValueAsync(productId: String, offerId: String, subsidized: Boolean) =
    orderItemRepository.getSumValueOfItemsInCartAsync(listOf(productId), offerId, subsidized)


    override suspend fun getOfferInOrder(offerId: String): OfferInOrder? {
        return offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)
    }
}
