/*
 * Reconciles how many units of a product belong to one offer when the same product also sits in
 * the cart under other offers. One method corrects a requested amount by removing units already
 * held by other offers and flags when that leaves too little. Another moves an item onto a
 * different offer and changes its amount through OrderInProgress. A third reports the units saved
 * in other offers. Cart totals come from OrderItemRepositoryImpl, and changes go through the
 * shared OrderInProgress state.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product

class ModifyItemWithMultipleOffersUseCase(
    private val orderItemRepository: OrderItemRepositoryImpl
) {

    suspend fun getCorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract(
        quantityOfTheSameProductAndNonSubsidizedInCart: Int,
        offerId: String,
        product: Product,
        thisNewAmountIsPartial: Boolean,
        newAmount: Int
    ): CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract {

        var correctNewAmount = newAmount
        var hasItemsWithMultipleOfferInCartToChange = false

        // The correction applies only when the same non-subsidized product is already in the cart
        // and the new amount is not partial; otherwise newAmount is returned unchanged with the
        // flag false.
        if (quantityOfTheSameProductAndNonSubsidizedInCart > 0 && !thisNewAmountIsPartial) {
            val amountForSubtract = orderItemRepository
                .getAllAmountInCartByItemIdAndNotInOfferIdAsync(
                    product.productId,
                    false,
                    offerId
                )

            // Units held by other offers are deducted. For example, newAmount 5 with 8 units
            // elsewhere gives -3.
            correctNewAmount = newAmount - amountForSubtract

            // The flag is computed before clamping, because it depends on the negative value; in
            // the example above it becomes true.
            hasItemsWithMultipleOfferInCartToChange = hasItemsWithMultipleOfferInCartToChangeAsync(
                amountForSubtract,
                correctNewAmount
            )

            // The clamp keeps the returned amount at 0 or more.
            if (correctNewAmount < 0) correctNewAmount = 0
        }

        return CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract(
            correctNewAmount = correctNewAmount,
            hasItemWithOthersOffersInCartToSubtract = hasItemsWithMultipleOfferInCartToChange
        )
    }

    /**
     * The flag is true only when other offers hold units and the corrected amount is below zero.
     */
    private fun hasItemsWithMultipleOfferInCartToChangeAsync(
        amountForSubtract: Int,
        correctNewAmount: Int
    ) = amountForSubtract > 0 && (correctNewAmount <= 0 && correctNewAmount < 0)


    suspend fun subtractAmountThisItemWithOthersOffersInCartAsync(
        newAmountForSubtract: Int,
        oldOfferId: String,
        orderItemId: String,
        escalatedId: String,
        inclusionTypeCode: Int,
    ) {

        // Does nothing when no order is selected.
        OrderInProgress.selectedOrder ?: return

        val offerToRefresh = orderItemRepository
            .getFirstOfferIdInCartByItemIdAndNotInOfferIdAsync(
                orderItemId,
                false,
                oldOfferId
            )

        // The user's selected offer for this item is replaced by the first other offer found
        // before the amount change is applied.
        OrderInProgress.selectedOfferByUserArrayMap[orderItemId] = offerToRefresh

        OrderInProgress.onChangeItemAmountAsync(
            orderItemId,
            newAmountForSubtract,
            false,
            offerToRefresh,
            escalatedId,
            inclusionTypeCode
        )
    }

    suspend fun getSavedAmountInOthersOffersAsync(
        product: Product,
        selectedOfferId: String,
        offerIdList: List<String>
    ): Int {

        var savedAmountInOthersOffers = 0

        // Returns 0 for subsidized products, or when only one offer is listed.
        if (!product.subsidized && offerIdList.size > 1) {
            savedAmountInOthersOffers = orderItemRepository
                .getAllAmountInCartByItemIdAndNotInOfferIdAsync(
                    product.productId,
                    false,
                    selectedOfferId
                )
        }

        return savedAmountInOthersOffers
    }
}
