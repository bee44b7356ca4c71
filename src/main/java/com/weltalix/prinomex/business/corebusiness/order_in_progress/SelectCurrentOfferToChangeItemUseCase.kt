/*
 * Picks the offer id that an item change should use, trying in turn: the explicit argument, a lone
 * offer in the list, a choice remembered in OrderInProgress for the product, then the offer saved
 * in the cart. It returns an empty string when the list is empty. It throws the exception from
 * OrderInProgress.dispatchMultipleOffersException when several offers exist and the cart cannot
 * settle the choice.
 */
package com.weltalix.prinomex.business.corebusiness.order_in_progress

import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

class SelectCurrentOfferToChangeItemUseCase(private val orderItemRepository: OrderItemRepository) {

    suspend fun executeAsync(
        offerIdArgs: String?,
        offerIdList: List<String>,
        product: Product,
        newAmount: Int,
        quantityOfTheSameProductAndNonSubsidizedInCart: Int,
        codeInclusionTypeCode: Int
    ): String? {
        if (!offerIdArgs.isNullOrEmptyOrBlank()) {
            return offerIdArgs
        }

        if (offerIdList.size == 1) {
            return offerIdList[0]
        }

        // Only an empty list reaches this point, because a single offer has already returned.
        if (offerIdList.size <= 1) {
            return ""
        }

        val selectedOfferId = OrderInProgress.getSelectedOfferByUserArrayMapNonNullable(product.productId)
        if (!selectedOfferId.isNullOrEmptyOrBlank()) {
            return selectedOfferId
        }

        // With several offers and no remembered choice, the cart can decide only when exactly one
        // non-subsidized unit of this product is saved; otherwise the caller must choose.
        val hasOneItemSavedInCart = quantityOfTheSameProductAndNonSubsidizedInCart == 1

        if (!hasOneItemSavedInCart) {
            throw OrderInProgress.dispatchMultipleOffersException(
                product.productId,
                newAmount,
                offerIdList,
                codeInclusionTypeCode
            )
        }

        val selectedOrderIdNonNullable = OrderInProgress.selectedOrderIdNonNullable
        val allSavedAmount = orderItemRepository.getAllAmountInCartByItemIdAsync(
            selectedOrderIdNonNullable,
            product.productId,
            false
        )
        // The saved offer is reused only if the new amount does not exceed the saved total, e.g.
        // saved 3 and new 2 passes, while new 4 throws.
        if (newAmount > allSavedAmount) {
            throw OrderInProgress.dispatchMultipleOffersException(
                product.productId,
                newAmount,
                offerIdList,
                codeInclusionTypeCode
            )
        }

        return orderItemRepository.getItemOfferIdInCartAsync(product.productId)
    }
}
