/*
 * Decides whether changing a product's quantity in the current order keeps an offer within its
 * activation limits, and reports the result through optional callbacks. The public suspend method
 * turns the requested quantity into a change against the stored order item. It counts how many
 * activations the cart would then hold, and reads the client's activations in other orders plus
 * this offer's saved state in the current order. From these it projects the remaining amount or
 * value still needed and runs the limit checks in isCanBeActivateThisOffer. Offers count either
 * units (amountToActivate) or money (valueToActivate), as chosen by isOfferPerValueToActivate.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.data.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.data.extensions.getRemainingAmountToActivateNonNullable
import com.weltalix.prinomex.data.extensions.getRemainingValueToActivateNonNullable
import com.weltalix.prinomex.data.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.data.extensions.getSellingPriceAsync
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.sealedClasses.OfferTypeError
import org.koin.core.KoinComponent

/**
 * Repositories supply cart totals and the saved offer record for the current order; the use case
 * supplies the client's activations elsewhere.
 */
class OfferLimitViewUtilsPresenter(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val offerInOrderRepository: OfferInOrderRepositoryImpl,
    private val loadActivationsInOtherOrdersUseCase: LoadActivationsInOtherOrdersUseCase
) : KoinComponent {

    companion object {
        /**
         * Sentinel for the remainder that does not apply to the offer's kind. Because it is never
         * zero, the zero-remainder test in isCanBeActivateThisOffer depends only on the remainder
         * that applies.
         */
        const val DEFAULT_REMAINING_TO_ACTIVATE = Int.MAX_VALUE
    }

    /**
     * amount is the item's intended total quantity, not an increment. At most one callback runs,
     * and onSuccess only ever receives true.
     */
    suspend fun verifyLimitActivationsForCurrentOfferAsync(
        amount: Int,
        offer: Offer,
        product: Product,
        onSuccess: ((canActivateAutomatically: Boolean) -> Unit)?,
        onError: ((typeError: OfferTypeError) -> Unit)?
    ) {
        val sellingPrice = product.getSellingPriceAsync()
        val newAmount = getNewAmountAsync(
            amount = amount,
            product = product,
            offer = offer
        )
        // Activations include the pending change, so they describe the order as it would be after
        // the update.
        val activations = getActivationsAsync(
            offer = offer,
            newAmount = newAmount,
            sellingPrice = sellingPrice
        )
        val activationsThisClientInOtherOrders =
            loadActivationsInOtherOrdersUseCase.getActivationsThisClientInOtherOrders(offer)

        val offerInOrder = offerInOrderRepository.getOfferIdForCurrentOrderAsync(offer.offerId)

        // These saved values come from the NonNullable extensions, which return plain Int and
        // Double values for the checks below.
        val savedActivatedOfferInOrder = offerInOrder.amountActivatedNonNullable
        val savedRemainingAmountToActivate =
            offerInOrder.getRemainingAmountToActivateNonNullable(offer)
        val savedRemainingValueToActivate =
            offerInOrder.getRemainingValueToActivateNonNullable(offer)

        // Both remainders are computed; the one that does not match the offer's kind comes back as
        // the sentinel.
        val newRemainingAmountToActivate = getNewRemainingAmountToActivate(
            offer = offer,
            savedRemainingAmountToActivate = savedRemainingAmountToActivate,
            newAmount = newAmount
        )
        val newRemainingValueToActivate = getNewRemainingValueToActivate(
            offer = offer,
            savedRemainingValueToActivate = savedRemainingValueToActivate,
            newAmount = newAmount,
            sellingPrice = sellingPrice
        )

        val isCanBeActivateThisOffer = isCanBeActivateThisOffer(
            activations = activations,
            savedActivatedOfferInOrder = savedActivatedOfferInOrder,
            offer = offer,
            newRemainingAmountToActivate = newRemainingAmountToActivate,
            newRemainingValueToActivate = newRemainingValueToActivate,
            activationsThisClientInOthersOrders = activationsThisClientInOtherOrders
        )
        // Lowering the quantity (newAmount below zero) is always allowed; the limits bound increases.
        if (newAmount < 0 || isCanBeActivateThisOffer) {
            onSuccess?.invoke(true)
        } else {
            // The error kind depends only on activations versus maxActivation. A failure caused by
            // the per-client total is reported as the client limit unless activations also reached
            // maxActivation.
            onError?.invoke(getTypeError(activations, offer))
        }
    }



    /**
     * Example with amountLimitPerClient 3, maxActivation 10 and 2 saved activations: 2 activations
     * here plus 1 elsewhere total 3, equal to the limit. A new remaining amount of 2 fails the
     * third branch; a remaining amount of 0 passes.
     */
    private fun isCanBeActivateThisOffer(
        activations: Int,
        savedActivatedOfferInOrder: Int,
        offer: Offer,
        newRemainingAmountToActivate: Int,
        newRemainingValueToActivate: Double,
        activationsThisClientInOthersOrders: Int
    ): Boolean {

        // The per-client limit is checked against this order plus other orders, while
        // maxActivation is checked against this order alone.
        val allActivationsThisClientInCurrentOffer =
            activations + activationsThisClientInOthersOrders
        // Blocks when the saved count already sits at a limit and the change does not lower the
        // activations.
        return if (activations >= savedActivatedOfferInOrder && (
            savedActivatedOfferInOrder >= offer.amountLimitPerClient ||
            savedActivatedOfferInOrder >= offer.maxActivation)
        ) {
            /**
             * SE a qtd de ativações atuais do pedido já atingiram o maxPerClient
             * ou máxActivation da oferta, automaticamente chegou ao limite.
             * Desse modo não é possível adicionar mais itens da oferta ao pedido
             */
            false
        } else if (allActivationsThisClientInCurrentOffer > offer.amountLimitPerClient ||
            activations > offer.maxActivation
        ) {
            /**
             * Error, ultrapassou o maxPerClient ou o maxActivations
             */
            false
        } else if (
            (allActivationsThisClientInCurrentOffer == offer.amountLimitPerClient ||
                    activations == offer.maxActivation) &&
            (newRemainingAmountToActivate != 0 && newRemainingValueToActivate.getRoundedValueAndCorrectDecimalPlaces() != 0.0)
        ) {
            /**
             * Error, se o maxPerClient ou maxAtivations forem iguais,
             * Vai ter que zerar os "restos a ativar" para poder adicionar mais itens(esses itens mais daqui pra frente seriam excedentes)
             */
            false
        } else {
            /**
             * Tudo OK, alcancen aqui, poderá adicionar os itens
             */
            true
        }
    }

    private fun getNewRemainingAmountToActivate(
        offer: Offer,
        savedRemainingAmountToActivate: Int,
        newAmount: Int,
    ): Int {
        return if (!offer.isOfferPerValueToActivate()) {
            // Example: a saved remainder of 4 with a change of 3 leaves 1; a change of 4 leaves 0,
            // so the units complete an activation exactly.
            savedRemainingAmountToActivate - newAmount
        } else {
            DEFAULT_REMAINING_TO_ACTIVATE
        }
    }

    private fun getNewRemainingValueToActivate(
        offer: Offer,
        savedRemainingValueToActivate: Double,
        newAmount: Int,
        sellingPrice: Double
    ): Double {
        // Computed for both kinds but used only for value offers.
        val currentValueToActive = newAmount * sellingPrice
        return if (offer.isOfferPerValueToActivate()) {
            savedRemainingValueToActivate - currentValueToActive
        } else {
            DEFAULT_REMAINING_TO_ACTIVATE.toDouble()
        }
    }


    /**
     * DEVE SER UMA FUNÇÃO QUE PUXA DIRETO DO BANCO DE DADOS!!!!!
     */
    internal suspend fun getActivationsAsync(
        offer: Offer,
        newAmount: Int,
        sellingPrice: Double
    ): Int {
        return if (!offer.isOfferPerValueToActivate()) {
            val amountInCart =
                orderItemRepository.getAmountActivatorsProductsInOrderByOfferIdAsync(offer.offerId)
            val ret = (amountInCart + newAmount)
            // Integer division drops partial activations: 5 units in the cart plus a change of 3,
            // with amountToActivate 4, gives 8 / 4 = 2.
            ret / offer.amountToActivate
        } else {
            val valueInCart =
                orderItemRepository.getTotalSellingPriceInCurrentOfferByOfferIdAsync(offer.offerId)
            // The added money is the change times the price. The cart total plus that money is
            // divided by valueToActivate, passed through the rounding extension, then truncated by
            // toInt. Example: 50.0 in the cart plus 2 × 15.0 gives 80.0, and 80.0 / 40.0 = 2.0,
            // which becomes 2.
            val newValue = newAmount * sellingPrice
            ((newValue + valueInCart) / offer.valueToActivate).getRoundedValueAndCorrectDecimalPlaces().toInt()
        }
    }

    /**
     * DEVE SER UMA FUNÇÃO QUE PUXA DIRETO DO BANCO DE DADOS!!!!!
     */
    internal suspend fun getNewAmountAsync(
        amount: Int,
        product: Product,
        offer: Offer
    ): Int {
        val oldOrderItemAmount =
            orderItemRepository.getCurrentAmountAsync(product.productId, offer.offerId)
        // Example: a stored quantity of 5 and a requested 8 give 3. A requested 2 gives -3, a
        // reduction that the caller accepts without checking limits.
        return amount - oldOrderItemAmount
    }

    private fun getTypeError(activations: Int, offer: Offer): OfferTypeError {
        // Because the test is >=, reaching maxActivation exactly also reports the offer-wide
        // error.
        val typeError = if (activations >= offer.maxActivation) {
            OfferTypeError.ReachedLimitOfOfferMaxActivations
        } else {
            OfferTypeError.ReachedLimitOfClientActivations
        }
        return typeError
    }
}
