/*
 * Decides whether a product's quantity in the current order may change without breaking an offer's
 * activation limits, and reports the outcome through optional callbacks.
 * verifyLimitActivationsForCurrentOfferAsync works out how much the quantity changes, turns the
 * resulting order contents into an activation count, and loads the offer's saved state in the
 * order. It then checks that count against both the per-client limit and the offer's maximum.
 * Offers are counted either by item amount or by selling value, depending on
 * isOfferPerValueToActivate, and each helper branches on that same test.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.OfferTypeError
import com.weltalix.prinomex.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.extensions.getSellingPriceAsync
import com.weltalix.prinomex.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.extensions.getRemainingAmountToActivateNonNullable
import com.weltalix.prinomex.extensions.getRemainingValueToActivateNonNullable
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.OfferLimitViewUtilsPresenterInterface
import org.koin.core.KoinComponent

class OfferLimitViewUtilsPresenter(
    private val orderItemRepository: OrderItemRepository,
    private val offerInOrderRepository: OfferInOrderRepository
) : KoinComponent, OfferLimitViewUtilsPresenterInterface {

    /**
     * onSuccess is only ever invoked with true; a null callback silently drops that outcome.
     */
    override suspend fun verifyLimitActivationsForCurrentOfferAsync(
        amount: Int,
        offer: Offer,
        product: Product,
        onSuccess: ((Boolean) -> Unit)?,
        onError: ((OfferTypeError) -> Unit)?
    ) {

        val sellingPrice = product.getSellingPriceAsync()
        // newAmount is a delta, not a total: asking for 5 when 3 are already in the order gives 2,
        // while lowering to 1 gives -2 and passes without any limit check.
        val newAmount = getNewAmountAsync(amount, product, offer)

        val activations = getActivationsAsync(offer, newAmount, sellingPrice)

        val offerInOrder = offerInOrderRepository.getOfferIdForCurrentOrderAsync(
            offer.offerId
        )

        val amountActivated = offerInOrder.amountActivatedNonNullable

        val remainingAmountToActivate = offerInOrder.getRemainingAmountToActivateNonNullable(
            offer
        )

        val remainingValueToActivate = offerInOrder.getRemainingValueToActivateNonNullable(
            offer
        )

        // Lowering the quantity (newAmount below zero) is always allowed; the limits bound increases.
        if (newAmount < 0 || isCanBeActivateThisOffer(
                activations,
                amountActivated,
                offer,
                getNewRemainingAmountToActivate(
                    offer,
                    remainingAmountToActivate,
                    newAmount
                ),
                getNewRemainingValueToActivate(
                    offer,
                    remainingValueToActivate,
                    newAmount,
                    sellingPrice
                )
            )
        ) {
            onSuccess?.invoke(true)
        } else {
            onError?.invoke(getTypeError(activations, offer))
        }
    }

    /**
     * Three conditions must all hold. The activation count falls below the saved count, or the
     * saved count is under both limits. The count does not exceed either limit. The count is
     * strictly under both limits, or it equals one of them with nothing left to activate. With a
     * client limit of 3, a maximum of 5, 2 saved and 3 activations, the last condition needs a
     * remaining amount or value of zero.
     */
    private fun isCanBeActivateThisOffer(
        activations: Int,
        savedActivatedOfferInOrder: Int,
        offer: Offer,
        newRemainingAmountToActivate: Int,
        newRemainingValueToActivate: Double,
    ) =
        ((activations < savedActivatedOfferInOrder) || // is it lowering the amounts?
                (savedActivatedOfferInOrder < offer.amountLimitPerClient && savedActivatedOfferInOrder < offer.maxActivation))// or is it increasing them but within the offer's conditions?
                &&
                (activations <= offer.amountLimitPerClient && activations <= offer.maxActivation) //must be less than or equal to the limit
                &&
                (((activations < offer.amountLimitPerClient && activations < offer.maxActivation) || // if it is less than the limit then you can add
                        ((activations == offer.amountLimitPerClient || activations == offer.maxActivation)
                                && (newRemainingAmountToActivate == 0 || newRemainingValueToActivate.getRoundedValueAndCorrectDecimalPlaces().toDouble() == 0.0)) //if it's equal to the limit, then we have to check if you can keep adding to it
                        ))

    /**
     * For per-value offers this returns the sentinel, which never equals zero, so only the value
     * check can allow activation at the limit.
     */
    private fun getNewRemainingAmountToActivate(
        offer: Offer,
        savedRemainingAmountToActivate: Int,
        newAmount: Int
    ) =
        if (!offer.isOfferPerValueToActivate()) {
            savedRemainingAmountToActivate - newAmount
        } else {
            DEFAULT_REMAINING_TO_ACTIVATE
        }

    private fun getNewRemainingValueToActivate(
        offer: Offer,
        savedRemainingValueToActivate: Double,
        newAmount: Int,
        sellingPrice: Double
    ) =
        if (offer.isOfferPerValueToActivate()) {
            // A saved remainder of 50.0, less 2 units at 25.0, gives 0.0, which permits activation
            // exactly at the limit.
            savedRemainingValueToActivate - (newAmount * sellingPrice)
        } else {
            // The sentinel keeps amount-based offers from passing through the value test.
            DEFAULT_REMAINING_TO_ACTIVATE.toDouble()
        }

    /**
     * In the amount branch, integer division floors the count: 7 activator items plus 2 new, with
     * amountToActivate 3, gives 9 / 3 = 3 activations.
     */
    private suspend fun getActivationsAsync(offer: Offer, newAmount: Int, sellingPrice: Double) =
        if (!offer.isOfferPerValueToActivate()) {
            val amountActivatorsProductsInOrder =
                orderItemRepository.getAmountActivatorsProductsInOrderByOfferIdAsync(offer.offerId)
            (amountActivatorsProductsInOrder + newAmount) / offer.amountToActivate
        } else {
            // The value quotient is rounded by getRoundedValueAndCorrectDecimalPlaces before being
            // cut to Int.
            val totalValueInCurrentOfferByOfferId =
                orderItemRepository.getTotalSellingPriceInCurrentOfferByOfferIdAsync(offer.offerId)

            // regra de 3 para verificar o quanto do valor já utilizado pode ser ativado dentro dos valores aceitos pelo offerValueToActivate

            ((newAmount * sellingPrice) + totalValueInCurrentOfferByOfferId).div(offer.valueToActivate).getRoundedValueAndCorrectDecimalPlaces()
                .toInt()
        }

    private suspend fun getNewAmountAsync(amount: Int, product: Product, offer: Offer) =
        amount - orderItemRepository.getCurrentAmountAsync(product.productId, offer.offerId)

    /**
     * The offer maximum takes precedence: when the count has reached maxActivation, that error is
     * chosen even if the client limit is also reached.
     */
    private fun getTypeError(activations: Int, offer: Offer) =
        if (activations >= offer.maxActivation) {
            OfferTypeError.REACHED_THE_LIMIT_OF_OFFER_MAX_ACTIVATIONS
        } else {
            OfferTypeError.REACHED_THE_LIMIT_OF_CLIENT_ACTIVATIONS
        }

    companion object {
        /**
         * This is a sentinel for "not applicable", used for whichever remainder the offer type
         * does not use.
         */
        const val DEFAULT_REMAINING_TO_ACTIVATE = Int.MAX_VALUE
    }
}
