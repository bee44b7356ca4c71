/*
 * Works out how much of a cart counts toward an amount-based offer and turns that into
 * activations, a remaining amount and a saved offer-in-order record. The public entry point
 * filters out subsidized items, picks one of four ways to total the remaining billed amounts, then
 * divides by the offer's amountToActivate. The inherited OfferUpdater methods cap activations
 * against other orders, update subsidized items and persist the result. Every division uses
 * offer.amountToActivate, so it must be nonzero or an ArithmeticException is thrown.
 */
package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.extensions.getAmountActivatedNonNullable
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderItem

import org.greenrobot.eventbus.EventBus

/**
 * Holds no state of its own; every dependency is passed straight to OfferUpdater, whose helpers do
 * the persistence and event work.
 */
class OfferUpdaterPerAmount(
    orderItemRepository: OrderItemRepositoryImpl,
    offerInOrderRepository: OfferInOrderRepositoryImpl,
    eventBus: EventBus,
    financierUtils: FinancierUtils,
    globalValueUtils: GlobalValueUtils,
    offerUtilActivationInOtherOrdersBusiness: OfferActivationInOtherOrdersBusiness,
    offerAvailableActivationsBusiness: CheckAvailableActivationsBusiness
) : OfferUpdater(
    orderItemRepository,
    offerInOrderRepository,
    eventBus,
    financierUtils,
    globalValueUtils,
    offerUtilActivationInOtherOrdersBusiness,
    offerAvailableActivationsBusiness
) {

    suspend fun updateOfferByAmountToActivateAsync(
        order: Order,
        offer: Offer,
        savedOfferInOrder: OfferInOrder?,
        offerBonusProductList: List<OfferBonusProduct>,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ) {

        // Needs the cart total before anything else, because activations, the remaining amount and
        // the saved record all derive from it.
        val validAmountInCart = getValidAmountInCart(offer, orderItemList, activatorsList)

        val activationsInOthersOrders = getActivationThisOfferInCurrentClientInOtherOrders(
            order, offer, offerBonusProductList
        )

        val activations = getActivationsWithCheckActivations(
            validAmountInCart, offer, activationsInOthersOrders
        )

        // Reads the previous activation count before saving, so the subsidized-item step can
        // compare old and new counts.
        val savedAmountActivated = savedOfferInOrder.getAmountActivatedNonNullable()

        changeOrderItemSubsidizedIfNumberOfActivationsChangedAsync(
            offer, savedAmountActivated, offerBonusProductList, activations
        )

        val subsidizedItemAmount = getSubsidizedItemAmount(
            sumTotalBonusProductReward(offerBonusProductList), activations
        )

        val remainingAmountToActivate = getRemainingAmountToActivate(
            validAmountInCart, offer
        )

        val correctRemainingAmountToActivate = verifyRemainingAmountToActivate(
            remainingAmountToActivate, activations, offer, activationsInOthersOrders
        )

        val s = transformOfferBonusProductListInBonusProductIdString(offerBonusProductList)

        // The activations saved here are the capped value, while validAmountInCart is saved
        // uncapped.
        saveOfferInOrderAsync(
            offer, correctRemainingAmountToActivate, 0.0, activations,
            0.0, validAmountInCart, s, subsidizedItemAmount
        )

    }

    private fun getValidAmountInCart(
        offer: Offer, orderItemList: List<OrderItem>, activatorsList: List<OfferActivatorProduct>
    ): Int {

        // Subsidized items are bonus rewards, so they never count toward reaching the offer's
        // amount.
        val filteredOrderItemList = orderItemList.filter { !it.subsidized }

        val hasMinimumAmountToActive = hasMinimumAmountToActive(activatorsList)

        // Chooses by two flags: whether the offer needs a minimum number of distinct products
        // (amountProduct > 0) and whether any activator has a per-item minimum.
        return if (offer.amountProduct > 0 && hasMinimumAmountToActive) {
            getAmountWithOfferAmountProductAndMinimumAmountToActive(
                offer, filteredOrderItemList, activatorsList
            )
        } else if (offer.amountProduct > 0 && !hasMinimumAmountToActive) {
            getAmountOnlyWithOfferAmountProduct(
                offer, filteredOrderItemList
            )
        } else if (offer.amountProduct <= 0 && hasMinimumAmountToActive) {
            getAmountOnlyWithMinimumAmountToActive(
                filteredOrderItemList, activatorsList
            )
        } else {
            sumBilledAmountOrderItemList(filteredOrderItemList)
        }

    }

    private fun getAmountWithOfferAmountProductAndMinimumAmountToActive(
        offer: Offer, orderItemList: List<OrderItem>, activatorsList: List<OfferActivatorProduct>
    ): Int {

        return findValidAmountInCart(offer, orderItemList, activatorsList)

    }

    /**
     * Starts the search one step above what the unfiltered total could reach. For example,
     * amountToActivate 10 and total 21 give 2, so the search starts at 3.
     */
    private fun getNextActivation(offer: Offer, orderItemList: List<OrderItem>): Int {
        val totalAmountNotValidate = sumBilledAmountOrderItemList(orderItemList)
        val activationsNotValidate = getActivationsInCart(totalAmountNotValidate, offer)
        return activationsNotValidate + 1
    }

    /**
     * Returns the amount of the highest activation count for which enough items meet their
     * per-item minimum times that count, or 0 if none qualifies.
     */
    private fun findValidAmountInCart(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Int {

        // Percorre as ativações da maior para a menor até encontrar uma válida
        var nextActivation = getNextActivation(offer, orderItemList)

        while (nextActivation >= 1) {
            val currentActivation = nextActivation

            // TODO (Verificar o razão de ser necessário essa validação)
            val numberOfProductsOnOffer = getSizeOrderItemListFilteredByMinimumAmountToActivate(
                currentActivation, orderItemList, activatorsList
            )

            // Too few items meet the scaled minimums for this count, so the loop tries the next
            // lower count.
            if (numberOfProductsOnOffer >= offer.amountProduct) {

                val totalAmountForFindRealActivations = getAmountWithMinimumToActive(
                    currentActivation, orderItemList, activatorsList
                )

                val activationsToVerify = getActivationsInCart(
                    totalAmountForFindRealActivations, offer
                )

                // At count 1 the amount is returned even if it reaches no activation. Above 1, a
                // zero result keeps the loop descending.
                if (currentActivation == 1 || activationsToVerify > 0) {

                    return if (activationsToVerify == 0) totalAmountForFindRealActivations else validateAmount(
                        totalAmountForFindRealActivations, activationsToVerify, currentActivation,
                        offer, orderItemList, activatorsList
                    )

                }

            }

            nextActivation = currentActivation - 1
        }

        return 0

    }

    /**
     * Items without a matching activator have minimum 0, so they are always summed.
     */
    private fun getAmountWithMinimumToActive(
        activations: Int, orderItemList: List<OrderItem>, activatorsList: List<OfferActivatorProduct>
    ): Int {

        var total = 0

        orderItemList.forEach { orderItem ->
            val minimumToActive = findMinimumAmountToActivate(orderItem, activatorsList)
            val currentMinimumToActive = activations * minimumToActive

            if (orderItem.billedAmount >= currentMinimumToActive) {
                total += orderItem.billedAmount
            }
        }
        return total
    }

    /**
     * Example: amountToActivate 10, amountProduct 2, two items billed 12 and 9, each with minimum
     * 5. The search reaches count 1 with total 21 and activationsToVerify 2. At 2 activations only
     * one item reaches 10, so the else branch gives 10 - 1 + min(11, 10) = 19. That is one
     * activation.
     */
    private fun validateAmount(
        total: Int,
        activationsToVerify: Int,
        currentActivation: Int,
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Int {

        val currentNumberOfProductsOnOffer = getSizeOrderItemListFilteredByMinimumAmountToActivate(
            activationsToVerify, orderItemList, activatorsList
        )

        var maxAmountToActive: Int

        // When enough items still meet the higher count's minimums, the amount is recomputed from
        // those items alone.
        if (currentNumberOfProductsOnOffer >= offer.amountProduct){
            maxAmountToActive = getAmountWithMinimumToActive(activationsToVerify, orderItemList, activatorsList)
        } else {
            // Caps the amount below the next threshold, at amountToActivate × (currentActivation +
            // 1) − 1.
            maxAmountToActive = (offer.amountToActivate * currentActivation)
            val amountForSubtract = (total - maxAmountToActive)
            val currentValue = if (amountForSubtract >= 0) amountForSubtract else 0;
            maxAmountToActive -= 1

            maxAmountToActive += if (currentValue > offer.amountToActivate) offer.amountToActivate else currentValue
        }

        return maxAmountToActive
    }

    private fun getAmountOnlyWithOfferAmountProduct(
        offer: Offer, orderItemList: List<OrderItem>
    ): Int {

        // Counts every non-subsidized item, not only activator products, against amountProduct.
        val numberOfActivatorProductsOnOffer = orderItemList.size

        return if (numberOfActivatorProductsOnOffer < offer.amountProduct) 0
        else sumBilledAmountOrderItemList(orderItemList)
    }

    private fun getAmountOnlyWithMinimumAmountToActive(
        orderItemList: List<OrderItem>, activatorsList: List<OfferActivatorProduct>
    ): Int {

        var totalValidAmount = 0;

        orderItemList.forEach { orderItem ->

            val minimumToActive = findMinimumAmountToActivate(orderItem, activatorsList)

            // Each item must reach its own minimum once; those that don't add nothing.
            if (orderItem.billedAmount >= minimumToActive) {
                totalValidAmount += orderItem.billedAmount
            }
        }

        return totalValidAmount
    }

    private fun sumBilledAmountOrderItemList(orderItemList: List<OrderItem>) =
        orderItemList.sumOf { it.billedAmount }

    private fun hasMinimumAmountToActive(activatorsList: List<OfferActivatorProduct>) =
        activatorsList.any { it.minActivationAmount > 0 }

    private fun getSizeOrderItemListFilteredByMinimumAmountToActivate(
        activation: Int,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ) =
        orderItemList.filter {
            it.billedAmount >= (findMinimumAmountToActivate(
                it, activatorsList
            ) * activation)
        }.size

    /**
     * Matches an activator's productId against the item's orderItemId. Without a match the minimum
     * is 0.
     */
    private fun findMinimumAmountToActivate(
        orderItem: OrderItem,
        activatorsList: List<OfferActivatorProduct>
    ): Int {

        val product = activatorsList.firstOrNull { product ->
            product.productId == orderItem.orderItemId
        }

        return product?.minActivationAmount ?: 0
    }

    private fun getActivationsWithCheckActivations(
        validAmountInCart: Int,
        offer: Offer,
        activationThisOfferInCurrentClientInOtherOrders: Int
    ): Int {

        // Checks activations in other orders through the inherited method, which may lower the
        // count.
        val activations = getActivationsInCart(validAmountInCart, offer)

        return checkActivationsAndReturnCorrectValue(
            activations, offer, activationThisOfferInCurrentClientInOtherOrders
        )

    }

    private fun getActivationsInCart(validAmountInCart: Int, offer: Offer): Int {
        // Integer division drops the remainder, so 23 with amountToActivate 10 gives 2.
        return (validAmountInCart / offer.amountToActivate)
    }

    private fun getRemainingAmountToActivate(validAmountInCart: Int, offer: Offer): Int {
        // Example: 23 with amountToActivate 10 gives 10 - 3 = 7. An exact multiple gives the full
        // 10 rather than 0.
        return offer.amountToActivate - (validAmountInCart % offer.amountToActivate)
    }

    private fun verifyRemainingAmountToActivate(
        remainingAmountToActivate: Int,
        activations: Int,
        offer: Offer,
        activationsInOthersOrders: Int
    ): Int {

        val allActivationsThisClientInCurrentOffer = activations + activationsInOthersOrders

        // Once the client reaches the per-client limit or maxActivation across all orders, the
        // remaining amount is reset to a full amountToActivate.
        return if (remainingAmountToActivate == 0 ||
            allActivationsThisClientInCurrentOffer >= offer.amountLimitPerClient ||
            allActivationsThisClientInCurrentOffer >= offer.maxActivation
        ) {
            offer.amountToActivate
        } else {
            remainingAmountToActivate
        }
    }
}
