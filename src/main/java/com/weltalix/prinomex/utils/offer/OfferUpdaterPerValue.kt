/*
 * Recomputes a value-based offer for an order: it finds how much of the cart counts toward the
 * offer, turns that into a number of activations, and saves the result through the inherited
 * OfferUpdater helpers. updateOfferByValueToActivateAsync is the only entry point, and all other
 * members are private steps it calls. Subsidized items never count toward the cart value. The
 * offer's amountProduct and the activators' minActivationValue choose which of four counting rules
 * applies. Most of the logic is in findValueInCart and validateRealValueInCart, which search for
 * the highest activation level that enough items can support.
 */
package com.weltalix.prinomex.utils.offer

import com.weltalix.prinomex.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.extensions.getAmountActivatedNonNullable
import com.weltalix.prinomex.extensions.safeMinus
import com.weltalix.prinomex.extensions.safeMultiply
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

class OfferUpdaterPerValue(
    orderItemRepository: OrderItemRepository,
    offerInOrderRepository: OfferInOrderRepository,
    eventBus: EventBus,
    financierUtils: FinancierUtils,
    globalValueUtils: GlobalValueUtils
) : OfferUpdater(orderItemRepository, offerInOrderRepository, eventBus, financierUtils, globalValueUtils) {

    suspend fun updateOfferByValueToActivateAsync(
        offer: Offer,
        savedOfferInOrder: OfferInOrder,
        offerBonusProductList: List<OfferBonusProduct>,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ) {
        // Rounding happens here, so the activation count, the remaining value and the saved cart
        // value are all built from the same rounded figure.
        val valueInCart =
            getValidValueInCart(offer, orderItemList, activatorsList).getRoundedValueAndCorrectDecimalPlaces()
        // The activation count is the whole number of times valueToActivate fits into the cart
        // value. The inherited check can then change that count using the offer's limits.
        val activations = getActivationsAndCheckOfferLimit(valueInCart, offer)
        // The previously saved activation count is read before saveOfferInOrderAsync stores the
        // new one. The subsidy update below compares the old count with the new one.
        val amountBonusActivated = savedOfferInOrder.getAmountActivatedNonNullable()
        val totalSubsidizedByOffer = sumTotalBonusProductReward(offerBonusProductList)
        val totalSubsidizedByActivation = getSubsidizedItemAmount(totalSubsidizedByOffer, activations)
        // Example: with valueToActivate 50 and a cart value of 120, 120 % 50 is 20, so 30 is still
        // needed for the next activation. An exact multiple gives the full valueToActivate.
        val remainingValueToActivate = getRemainingValueToActivate(valueInCart, offer)
        // Once the client limit or maxActivation is reached, the remaining value is reset to one
        // full valueToActivate.
        val validRemainingValueToActivate =
            verifyRemainingValueToActivateAndReturnCorrectValue(remainingValueToActivate, activations, offer)

        // Subsidized order items are updated before the new activation count is saved.
        changeOrderItemSubsidizedIfNumberOfActivationsChangedAsync(
            offer,
            amountBonusActivated,
            offerBonusProductList,
            activations
        )

        val offerBonusProductId = transformOfferBonusProductListInBonusProductIdString(offerBonusProductList)

        saveOfferInOrderAsync(
            offer,
            0,
            validRemainingValueToActivate,
            activations,
            valueInCart,
            0,
            offerBonusProductId,
            totalSubsidizedByActivation
        )
    }

    private fun getValidValueInCart(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        // Items that are already subsidized are left out, so bonus products cannot count toward
        // activating their own offer.
        val orderItemListNonSubsidized = orderItemList.filter { !it.subsidized }
        val hasMinimumValueToActive = hasMinimumValueToActive(activatorsList)

        // The branch depends on two things: whether a minimum number of qualifying items is
        // required (amountProduct > 0), and whether any activator sets a per-item minimum value.
        return when {
            offer.amountProduct > 0 && hasMinimumValueToActive -> getValueWithOfferAmountProductAndMinimumValueToActive(
                offer,
                orderItemListNonSubsidized,
                activatorsList
            )
            offer.amountProduct > 0 && !hasMinimumValueToActive -> getValueOnlyWithOfferAmountProduct(
                offer,
                orderItemListNonSubsidized
            )
            offer.amountProduct <= 0 && hasMinimumValueToActive -> getValueOnlyWithMinimumValueToActive(
                orderItemListNonSubsidized,
                activatorsList
            )
            else -> sumSellingPriceOrderItemList(orderItemListNonSubsidized)
        }
    }

    private fun getValueWithOfferAmountProductAndMinimumValueToActive(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        return findValueInCart(offer, orderItemList, activatorsList)
    }

    /**
     * The starting level is one more than the activations that the unfiltered total would give.
     * This lets the search in findValueInCart begin above any level the cart could reach.
     */
    private fun getNextActivation(offer: Offer, orderItemList: List<OrderItem>): Int {
        val totalOrderWithoutRestrictions = sumSellingPriceOrderItemList(orderItemList)
        val actualActivations = getActivations(totalOrderWithoutRestrictions, offer)
        return actualActivations + 1
    }

    // Walks down from the highest possible activation until enough items reach the per-activation minimum
    private fun findValueInCart(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        // Example: valueToActivate 100, amountProduct 2, item A totals 150 with minimum 100, item
        // B totals 90 with minimum 50. Their sum of 240 gives a start at level 3. Levels 3 and 2
        // each have no qualifying item. At level 1 both items qualify, so the total is 240, which
        // gives 2 activations.
        for (nextActivation in getNextActivation(offer, orderItemList) downTo 1) {
            val orderItemListFiltered = getSizeOrderItemListFilteredByMinimumValueToActivate(
                nextActivation,
                orderItemList,
                activatorsList
            )
            if (orderItemListFiltered >= offer.amountProduct) {
                val total = getValueWithMinimumToActive(
                    nextActivation,
                    orderItemList,
                    activatorsList
                )
                val activations = getActivations(total, offer)
                // A level above 1 is accepted only if its filtered total still gives at least one
                // activation. Otherwise the loop tries the next lower level. The function returns
                // 0.0 when no level has enough qualifying items.
                if (nextActivation == 1 || activations > 0)
                    return if (activations != 0) validateRealValueInCart(
                        total,
                        activations,
                        nextActivation,
                        offer,
                        orderItemList,
                        activatorsList
                    ) else total
            }
        }
        return 0.0
    }

    /**
     * This runs when the filtered total gives a different number of activations than the level it
     * was found at. It checks whether enough items also meet the minimums at that new count.
     */
    private fun validateRealValueInCart(
        total: Double,
        activationsToVerify: Int,
        currentActivation: Int,
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        val orderItemListFiltered = getSizeOrderItemListFilteredByMinimumValueToActivate(
            activationsToVerify,
            orderItemList,
            activatorsList
        )
        // If too few items qualify at the claimed count, the value is rebuilt from the current
        // level. The amount above that level is capped at one valueToActivate.
        return if (orderItemListFiltered < offer.amountProduct) {
            val valueOfProductsConsideredInCurrentActivation =
                offer.valueToActivate.safeMultiply(currentActivation)
            val remainingValue =
                (total - valueOfProductsConsideredInCurrentActivation).let { if (it >= 0.0) it else 0.0 }
            val leftoverValueToBeConsidered =
                valueOfProductsConsideredInCurrentActivation.safeMinus(1.0)
            val reducedRemaining = if (remainingValue > offer.valueToActivate)
                offer.valueToActivate else remainingValue
            leftoverValueToBeConsidered + reducedRemaining
        } else
            getValueWithMinimumToActive(
                activationsToVerify,
                orderItemList,
                activatorsList
            )
    }

    /**
     * This sums the full line total (sellingPrice times billedAmount) of each item whose total is
     * at least activations times its per-item minimum.
     */
    private fun getValueWithMinimumToActive(
        activations: Int,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        var total = 0.0
        orderItemList.forEach {
            val totalSellingPrice: Double = it.sellingPrice * it.billedAmount
            val minimumValueToActivation: Double = findMinimumValueToActivate(it, activatorsList)
            if (totalSellingPrice >= activations * minimumValueToActivation) {
                total += totalSellingPrice
            }
        }
        return total
    }

    /**
     * This uses the same per-item test as getValueWithMinimumToActive, but it counts the
     * qualifying items instead of adding up their values.
     */
    private fun getSizeOrderItemListFilteredByMinimumValueToActivate(
        activation: Int,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Int {
        val productInOrderNumber = mutableListOf<OrderItem>()
        orderItemList.forEach {
            val totalSellingPrice: Double = it.sellingPrice * it.billedAmount
            val minimumValueToActivation = findMinimumValueToActivate(it, activatorsList)
            if (totalSellingPrice >= minimumValueToActivation * activation) {
                productInOrderNumber.add(it)
            }
        }
        return productInOrderNumber.size
    }

    private fun getValueOnlyWithOfferAmountProduct(offer: Offer, orderItemList: List<OrderItem>): Double {
        return when {
            // This compares the number of order items, not their quantities, with amountProduct.
            orderItemList.size < offer.amountProduct -> 0.0
            else -> sumSellingPriceOrderItemList(orderItemList)
        }
    }

    /**
     * This is a single-activation test: each item must reach its minimum once. Items with no
     * matching activator have a minimum of 0.0 and always qualify.
     */
    private fun getValueOnlyWithMinimumValueToActive(
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        var total = 0.0
        orderItemList.forEach {
            val minimumValueToActivation = findMinimumValueToActivate(it, activatorsList)
            val orderItemSellingPriceValue: Double = getOrderItemSellingPriceTotal(it)
            if (orderItemSellingPriceValue >= minimumValueToActivation) {
                total += getOrderItemSellingPriceTotal(it)
            }
        }
        return total
    }

    private fun sumSellingPriceOrderItemList(orderItemList: List<OrderItem>): Double {
        var total = 0.0
        orderItemList.forEach {
            total += getOrderItemSellingPriceTotal(it)
        }
        return total
    }

    private fun getOrderItemSellingPriceTotal(orderItem: OrderItem) =
        orderItem.billedAmount.safeMultiply(orderItem.sellingPrice)

    /**
     * This returns true as soon as any activator has a positive minimum. An empty list returns
     * false.
     */
    private fun hasMinimumValueToActive(activatorsList: List<OfferActivatorProduct>): Boolean {
        activatorsList.forEach {
            if (it.minActivationValue > 0.0) {
                return true
            }
        }
        return false
    }

    /**
     * Only the first activator whose productId equals the item's orderItemId is used. When none
     * matches, the minimum is 0.0.
     */
    private fun findMinimumValueToActivate(orderItem: OrderItem, activatorsList: List<OfferActivatorProduct>) =
        activatorsList.find { it.productId == orderItem.orderItemId }?.minActivationValue ?: 0.0

    private fun getActivationsAndCheckOfferLimit(valueInCart: Double, offer: Offer): Int {
        val activations = getActivations(valueInCart, offer)
        return checkActivationsAndReturnCorrectValue(activations, offer)
    }

    /**
     * The quotient is truncated toward zero by toInt, so any fraction of an activation is dropped.
     */
    private fun getActivations(valueInCart: Double, offer: Offer) = (valueInCart / offer.valueToActivate).toInt()

    private fun getRemainingValueToActivate(valueInCart: Double, offer: Offer) =
        (offer.valueToActivate - (valueInCart % offer.valueToActivate)).getRoundedValueAndCorrectDecimalPlaces()

    /**
     * This also applies when the cart is exactly at a multiple, since the remaining value then
     * rounds to 0.0.
     */
    private fun verifyRemainingValueToActivateAndReturnCorrectValue(
        remainingValueToActivate: Double,
        activations: Int,
        offer: Offer
    ) = if (remainingValueToActivate == 0.0 || activations >= offer.amountLimitPerClient || activations >= offer.maxActivation)
        offer.valueToActivate else remainingValueToActivate
}
