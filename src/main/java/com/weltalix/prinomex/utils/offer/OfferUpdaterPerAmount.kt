/*
 * Works out how much of a cart counts toward an amount-based offer and stores the outcome. The
 * public suspend method drops subsidized order items and totals billed amounts in one of four
 * ways. The way depends on whether the offer requires a number of qualifying lines and whether any
 * activator sets a per-item minimum. It then divides that total by the offer's amount to activate
 * to get activations. The activations, remaining amount and bonus product data go to inherited
 * OfferUpdater methods that adjust subsidized items and save the OfferInOrder. The private helpers
 * here read only their arguments and keep no state.
 */
package com.weltalix.prinomex.utils.offer

import com.weltalix.prinomex.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields of its own; every dependency is handed straight to OfferUpdater.
 */
class OfferUpdaterPerAmount(
    orderItemRepository: OrderItemRepository,
    offerInOrderRepository: OfferInOrderRepository,
    eventBus: EventBus,
    financierUtils: FinancierUtils,
    globalValueUtils: GlobalValueUtils,
) :
    OfferUpdater(orderItemRepository, offerInOrderRepository, eventBus, financierUtils, globalValueUtils) {

    /**
     * Runs the whole recalculation for one offer. Activations must be known before the
     * subsidized-item change and the save, because both consume them.
     */
    suspend fun updateOfferByAmountToActivateAsync(
        offer: Offer,
        savedOfferInOrder: OfferInOrder,
        offerBonusProductList: List<OfferBonusProduct>,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>,
    ) {
        val validAmountInCart = getValidAmountInCart(offer, orderItemList, activatorsList)
        // Integer division of the valid amount by amountToActivate, then passed through the
        // inherited check, which may alter the count.
        val activations = getActivationsWithCheckActivations(validAmountInCart, offer)
        // Receives the activation count stored on the saved OfferInOrder alongside the newly
        // computed one.
        changeOrderItemSubsidizedIfNumberOfActivationsChangedAsync(
            offer,
            savedOfferInOrder.amountActivatedNonNullable,
            offerBonusProductList,
            activations
        )
        val subsidizedItemAmount = getSubsidizedItemAmount(
            sumTotalBonusProductReward(offerBonusProductList),
            activations
        )
        // With amountToActivate 10 and a valid amount of 23 this gives 10 - 3 = 7. An exact
        // multiple such as 20 gives the full 10.
        val remainingAmountToActivate = getRemainingAmountToActivate(validAmountInCart, offer)
        val verifyRemainingAmountToActivate = verifyRemainingAmountToActivate(
            remainingAmountToActivate,
            activations,
            offer
        )
        val bonusProductIdString = transformOfferBonusProductListInBonusProductIdString(offerBonusProductList)

        // The two literal 0.0 arguments are passed unchanged on this path.
        saveOfferInOrderAsync(
            offer,
            verifyRemainingAmountToActivate,
            0.0,
            activations,
            0.0,
            validAmountInCart,
            bonusProductIdString,
            subsidizedItemAmount
        )
    }

    /**
     * Chooses the totalling rule from two flags: offer.amountProduct > 0 and any activator minimum
     * > 0. With neither, every unsubsidized billed amount counts.
     */
    private fun getValidAmountInCart(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>,
    ): Int {
        // Subsidized items are excluded before any counting, so they add neither to the amount nor
        // to the line count checked against amountProduct.
        val orderItemListFilteredBySubsidized =
            orderItemList.filter { !it.subsidized }
        val hasMinimumAmountToActive = hasMinimumAmountToActive(activatorsList)

        return when {
            offer.amountProduct > 0 && hasMinimumAmountToActive -> {
                getAmountWithOfferAmountProductAndMinimumAmountToActive(
                    offer,
                    orderItemListFilteredBySubsidized,
                    activatorsList
                )
            }
            offer.amountProduct > 0 && !hasMinimumAmountToActive -> {
                getAmountOnlyWithOfferAmountProduct(offer, orderItemListFilteredBySubsidized)
            }
            offer.amountProduct <= 0 && hasMinimumAmountToActive -> {
                getAmountOnlyWithMinimumAmountToActive(orderItemListFilteredBySubsidized, activatorsList)
            }
            else -> sumBilledAmountOrderItemList(orderItemListFilteredBySubsidized)
        }
    }

    private fun getAmountWithOfferAmountProductAndMinimumAmountToActive(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>,
    ): Int {
        return findValidAmountInCart(offer, orderItemList, activatorsList)
    }

    /**
     * Starts the search one level above what the unfiltered total could reach. For example, a
     * total of 20 with amountToActivate 10 gives 3.
     */
    private fun getNextActivation(
        offer: Offer,
        orderItemList: List<OrderItem>,
    ) = getActivations(sumBilledAmountOrderItemList(orderItemList), offer) + 1

    /**
     * Walks activation levels downward. At each level n, only items billed at least n times their
     * minimum qualify. The first level with enough qualifying lines that yields an activation, or
     * that is level 1, decides the result. Returns 0 if no level has at least amountProduct
     * qualifying lines.
     */
    private fun findValidAmountInCart(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>,
    ): Int {
        var nextActivation = getNextActivation(offer, orderItemList)

        while (nextActivation >= 1) {
            val sizeOrderItemListFilteredByMinimumAmountToActivate =
                getSizeOrderItemListFilteredByMinimumAmountToActivate(
                    nextActivation,
                    orderItemList,
                    activatorsList
                )

            // Lines with no matching activator have a minimum of 0, so they qualify at every level
            // whenever their billed amount is non-negative.
            if (sizeOrderItemListFilteredByMinimumAmountToActivate >= offer.amountProduct) {
                val amountWithMinimumToActive =
                    getAmountWithMinimumToActive(nextActivation, orderItemList, activatorsList)
                val activations = getActivations(amountWithMinimumToActive, offer)
                val isLastActivation = nextActivation == 1

                // Above level 1, a level whose qualifying amount yields zero activations is
                // skipped and the search moves one level down.
                if (isLastActivation || activations > 0) {
                    return if (activations != 0) {
                        validateAmount(
                            amountWithMinimumToActive,
                            activations,
                            nextActivation,
                            offer,
                            orderItemList,
                            activatorsList
                        )
                    } else {
                        amountWithMinimumToActive
                    }
                }
            }
            nextActivation--
        }
        return 0
    }

    /**
     * Sums billed amounts of items reaching their minimum multiplied by the given activation
     * count.
     */
    private fun getAmountWithMinimumToActive(
        activations: Int,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>,
    ): Int {
        var amountFiltered = 0

        orderItemList.forEach {
            val minAmoutToActive = findMinimumAmountToActivate(it, activatorsList) * activations
            if (it.billedAmount >= minAmoutToActive) {
                amountFiltered += it.billedAmount
            }
        }
        return amountFiltered
    }

    /**
     * Keeps the full qualifying amount only if enough lines still meet the minimum at the
     * activation count implied by total. Otherwise the amount is capped.
     */
    private fun validateAmount(
        total: Int,
        activationsToVerify: Int,
        currentActivation: Int,
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>,
    ): Int {
        return if (getSizeOrderItemListFilteredByMinimumAmountToActivate(
                activationsToVerify,
                orderItemList,
                activatorsList
            ) >= offer.amountProduct
        ) {
            getAmountWithMinimumToActive(activationsToVerify, orderItemList, activatorsList)
        } else {
            // Caps the amount just below the threshold of the current activation
            var totalToReturn = (offer.amountToActivate * currentActivation).let {
                // Example with amountToActivate 10, current level 1 and total 20: it = 10,
                // constraintTotal 10, threshold 9, giving 19, which divides to 1 activation
                // instead of 2. A total of 15 gives 5 + 9 = 14.
                var constraintTotal = total - it
                if (constraintTotal < 0) {
                    constraintTotal = 0
                }
                val threshold = it - 1
                val total = (if (constraintTotal > offer.amountToActivate) {
                    offer.amountToActivate
                } else {
                    constraintTotal
                } + threshold)
                total
            }

            totalToReturn
        }
    }

    private fun getAmountOnlyWithOfferAmountProduct(
        offer: Offer,
        orderItemList: List<OrderItem>,
    ): Int {
        // The count is of unsubsidized lines, not quantities. Too few lines means nothing counts.
        return if (orderItemList.size < offer.amountProduct) {
            0
        } else {
            sumBilledAmountOrderItemList(orderItemList)
        }
    }

    /**
     * Same test as the level-based sum, fixed at one activation.
     */
    private fun getAmountOnlyWithMinimumAmountToActive(
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>,
    ): Int {
        var amountFiltered = 0
        orderItemList.forEach {
            val minAmoutToActive = findMinimumAmountToActivate(it, activatorsList)
            if (it.billedAmount >= minAmoutToActive) {
                amountFiltered += it.billedAmount
            }
        }
        return amountFiltered
    }

    private fun sumBilledAmountOrderItemList(orderItemList: List<OrderItem>): Int {
        var totalAmount = 0
        for (orderItem in orderItemList) {
            totalAmount += orderItem.billedAmount
        }
        return totalAmount
    }

    /**
     * True as soon as any activator has a positive minActivationAmount.
     */
    private fun hasMinimumAmountToActive(
        activatorsList: List<OfferActivatorProduct>,
    ): Boolean {
        for (item in activatorsList) {
            if (item.minActivationAmount > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Counts, rather than sums, the items meeting their minimum multiplied by the activation
     * count.
     */
    private fun getSizeOrderItemListFilteredByMinimumAmountToActivate(
        activation: Int,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>,
    ): Int {
        return orderItemList
            .filter {
                it.billedAmount >= findMinimumAmountToActivate(it, activatorsList) * activation
            }
            .size
    }

    private fun findMinimumAmountToActivate(
        orderItem: OrderItem,
        activatorsList: List<OfferActivatorProduct>,
    ): Int {
        // Compares the order item's orderItemId with the activator's productId and takes the first
        // match. No match yields 0.
        return activatorsList.firstOrNull { orderItem.orderItemId == it.productId }?.minActivationAmount
            ?: 0
    }

    private fun getActivationsWithCheckActivations(validAmountInCart: Int, offer: Offer) =
        getActivations(validAmountInCart, offer).let { checkActivationsAndReturnCorrectValue(it, offer) }


    /**
     * Integer division truncates, and amountToActivate must be non-zero or Kotlin Int division
     * throws ArithmeticException.
     */
    private fun getActivations(
        validAmountInCart: Int,
        offer: Offer,
    ) = validAmountInCart / offer.amountToActivate

    private fun getRemainingAmountToActivate(
        validAmountInCart: Int,
        offer: Offer,
    ) = offer.amountToActivate - validAmountInCart % offer.amountToActivate

    private fun verifyRemainingAmountToActivate(
        remainingAmountToActivate: Int,
        activations: Int,
        offer: Offer,
    ): Int {
        // Reports the full amountToActivate once activations reach either the per-client limit or
        // maxActivation, instead of a partial remainder.
        return if (remainingAmountToActivate == 0 || activations >= offer.amountLimitPerClient || activations >= offer.maxActivation) {
            offer.amountToActivate
        } else {
            remainingAmountToActivate
        }
    }
}
