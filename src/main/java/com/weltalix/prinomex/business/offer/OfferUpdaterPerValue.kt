/*
 * Works out how far a customer's cart has progressed toward a value-based offer, then records the
 * result. The single public entry point filters out subsidized items, picks one of four valuation
 * rules, and turns the cart value into a whole number of activations. It also works out the value
 * still missing for the next activation. The inherited steps then limit the activations against
 * other orders, adjust item subsidies and save the offer state. The private helpers are pure
 * calculations over the item and activator lists, and they share no mutable state.
 */
package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.business.extensions.roundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.business.extensions.safeMinus
import com.weltalix.prinomex.business.extensions.safeMultiply
import com.weltalix.prinomex.data.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.data.extensions.safeMultiply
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
 * Adds only the per-value calculation to OfferUpdater; every collaborator is handed straight to
 * the base class.
 */
class OfferUpdaterPerValue(
    orderItemRepository: OrderItemRepositoryImpl,
    offerInOrderRepository: OfferInOrderRepositoryImpl,
    eventBus: EventBus,
    financierUtils: FinancierUtils,
    globalValueUtils: GlobalValueUtils,
    offerActivationInOtherOrdersBusiness: OfferActivationInOtherOrdersBusiness,
    offerAvailableActivationsBusiness: CheckAvailableActivationsBusiness
) : OfferUpdater(
    orderItemRepository,
    offerInOrderRepository,
    eventBus,
    financierUtils,
    globalValueUtils,
    offerActivationInOtherOrdersBusiness,
    offerAvailableActivationsBusiness
) {

    /**
     * Runs the steps in a fixed order: cart value, activations, subsidy, remaining value, subsidy
     * change, save. Each later step reads values computed by the earlier ones.
     */
    suspend fun updateOfferByValueToActivateAsync(
        order: Order,
        offer: Offer,
        savedOfferInOrder: OfferInOrder?,
        offerBonusProductList: List<OfferBonusProduct>,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ) {
        // Rounded once here, so every later division and remainder works on the same rounded
        // value.
        val valueInCart = getValidValueInCart(offer, orderItemList, activatorsList).roundedValueAndCorrectDecimalPlaces

        // Count from the customer's other orders; it is used twice below, once to limit
        // activations and once for the remaining-value check.
        val activationThisOfferInCurrentClientInOtherOrders = getActivationThisOfferInCurrentClientInOtherOrders(order, offer, offerBonusProductList)

        // The overload with a Double first argument is the private one below; the three-argument
        // call above is the inherited one.
        val activations = getActivationThisOfferInCurrentClientInOtherOrders(
            valueInCart, offer, activationThisOfferInCurrentClientInOtherOrders
        )

        // Read before anything is saved, so the subsidy step below can compare the stored count
        // with the new count.
        val savedAmountActivated = savedOfferInOrder.amountActivatedNonNullable

        val subsidizedItemAmount = getSubsidizedItemAmount(
            sumTotalBonusProductReward(offerBonusProductList),
            activations
        )

        // For example, with valueToActivate 100 and valueInCart 250, this gives 100 - 50 = 50.
        val remainingValueToActivate = getRemainingValueToActivate(valueInCart, offer)

        // Replaces the remaining value with a full valueToActivate once the customer has hit a
        // limit.
        val remainingValueToActivateCorrectValue = verifyRemainingValueToActivateAndReturnCorrectValue(
            remainingValueToActivate, activations, offer, activationThisOfferInCurrentClientInOtherOrders)

        // Must run before the save, so item subsidies match the activations being stored.
        changeOrderItemSubsidizedIfNumberOfActivationsChangedAsync(
            offer, savedAmountActivated, offerBonusProductList, activations)

        val s = transformOfferBonusProductListInBonusProductIdString(offerBonusProductList)

        saveOfferInOrderAsync(offer, 0, remainingValueToActivateCorrectValue, activations, valueInCart, 0, s, subsidizedItemAmount)
    }

    // Value of the non-subsidized items that counts toward activating the offer,
    // depending on whether the offer has a product amount and/or minimum values per activator
    private fun getValidValueInCart(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {

        // Subsidized items are bonus rewards, so they never count toward reaching the offer.
        val filteredOrderItemList = orderItemList.filter { it.subsidized.not() }

        // True only if at least one activator has a minimum above zero; an empty list gives false.
        val hasMinimumValueToActive = activatorsList.hasMinimumValueToActive()

        return when {
            // Both a product count and per-product minimums apply, so the search from the highest
            // activation downward is needed.
            offer.amountProduct > 0 && hasMinimumValueToActive -> {
                getValueWithOfferAmountProductAndMinimumValueToActive(
                    offer,
                    filteredOrderItemList,
                    activatorsList
                )
            }
            offer.amountProduct > 0 && !hasMinimumValueToActive -> {
                getValueOnlyWithOfferAmountProduct(offer, filteredOrderItemList)
            }
            // A product count of zero or less means no count rule, so only the per-item minimums
            // filter the value.
            offer.amountProduct <= 0 && hasMinimumValueToActive -> {
                getValueOnlyWithMinimumValueToActive(filteredOrderItemList, activatorsList)
            }
            else -> filteredOrderItemList.sumSellingPriceOrderItemList()
        }

    }

    private fun getValueWithOfferAmountProductAndMinimumValueToActive(
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        return offer.findValueInCart(orderItemList, activatorsList)
    }

    /**
     * Adds one to the activations the unfiltered total gives. For example, a total of 410 with
     * valueToActivate 100 gives 4 + 1 = 5, so the search starts one step above anything the cart
     * could reach.
     */
    private fun Offer.getNextActivation(orderItemList: List<OrderItem>): Int {
        val totalValueNotValidate = orderItemList.sumSellingPriceOrderItemList()
        val activationsNotValidate = totalValueNotValidate.getActivationsInCart(this)
        return activationsNotValidate + 1
    }

    // Walks down from the activation the plain cart total would reach until enough
    // products meet their minimum value for that activation
    private fun Offer.findValueInCart(
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        // Example: valueToActivate 100, amountProduct 2, items worth 300 and 110, each with a
        // minimum of 50. The search starts at 5; at 5, 4 and 3 only the 300 item meets its scaled
        // minimum.
        var currentActivation: Int = this.getNextActivation(orderItemList)

        while (currentActivation >= 1) {

            val numberOfProductsOnOffer = orderItemList
                .getSizeOrderItemListFilteredByMinimumValueToActivate(
                    currentActivation, activatorsList
                )

            // At activation 2 both items meet 100, so the count of 2 reaches amountProduct and the
            // qualifying sum 410 is checked.
            if (numberOfProductsOnOffer >= this.amountProduct) {
                val totalAmountForFindRealActivations =
                    orderItemList.getValueWithMinimumToActive(currentActivation, activatorsList)

                val activationsToVerify =
                    totalAmountForFindRealActivations.getActivationsInCart(this)

                // At activation 1 the value is returned even if it buys no activation; higher
                // levels must buy at least one, or the loop steps down.
                if (currentActivation == 1 || activationsToVerify > 0) {
                    return if (activationsToVerify == 0) {
                        totalAmountForFindRealActivations
                    } else {
                        validateRealValueInCart(
                            totalAmountForFindRealActivations,
                            activationsToVerify,
                            currentActivation,
                            this,
                            orderItemList,
                            activatorsList
                        )
                    }
                }
            }
            currentActivation--
        }
        // Reached only when the loop found nothing at any level, including when the starting
        // activation is below 1.
        return 0.0
    }

    // Caps the value when the products no longer reach the amount required for the activations found
    private fun validateRealValueInCart(
        total: Double,
        activationsToVerify: Int,
        currentActivation: Int,
        offer: Offer,
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {
        // Counts again at the activation the qualifying sum implies (4 in the example), which can
        // be stricter than the level that was searched.
        val numberOfProductsOnOfferWithActivationsToVerify =
            orderItemList
                .getSizeOrderItemListFilteredByMinimumValueToActivate(
                    activationsToVerify,
                    activatorsList
                )
        var value =
            orderItemList.getValueWithMinimumToActive(activationsToVerify, activatorsList)
        // In the example only the 300 item meets 4 × 50, so the count of 1 is below 2 and the
        // value is capped.
        if (numberOfProductsOnOfferWithActivationsToVerify < offer.amountProduct) {
            // 100 × 2 = 200; then 410 - 200 = 210, and a negative difference would be clamped to
            // 0.
            val maxValueToActive = offer.valueToActivate.safeMultiply(currentActivation)
            val valueForSubtract = total - maxValueToActive
            val currentValue = if (valueForSubtract >= 0.0) valueForSubtract else 0.0

            val maxMinusOne = maxValueToActive.safeMinus(1.0)
            // Since 210 > 100, the value becomes 100 + 199 = 299. That yields 2 activations and
            // leaves 1 still missing, keeping the cart just below the next activation.
            value = if (currentValue > offer.valueToActivate) {
                offer.valueToActivate.plus(maxMinusOne)
            } else {
                currentValue.plus(maxMinusOne)
            }
        }
        return value
    }

    private fun List<OrderItem>.getValueWithMinimumToActive(
        activations: Int,
        activatorsList: List<OfferActivatorProduct>
    ) =
        this.fold(0.0) { total, orderItem ->
            val sellingPriceInCart = orderItem.sellingPrice * orderItem.billedAmount
            // Items with no matching activator get a minimum of 0, so they always qualify when
            // their value is not negative.
            val minimumToActive = orderItem.findMinimumValueToActivate(activatorsList)
            val currentMinimumToActive = activations.times(minimumToActive)
            if (sellingPriceInCart >= currentMinimumToActive) {
                total.plus(sellingPriceInCart)
            } else total
        }

    /**
     * Uses the same qualifying test as getValueWithMinimumToActive, so the count and the sum
     * always cover the same items.
     */
    private fun List<OrderItem>.getSizeOrderItemListFilteredByMinimumValueToActivate(
        activation: Int,
        activatorsList: List<OfferActivatorProduct>
    ): Int {
        return this.filter { orderItem ->
            val minimumValueToActivate = orderItem.findMinimumValueToActivate(activatorsList)
            (orderItem.sellingPrice * orderItem.billedAmount) >= (minimumValueToActivate * activation)
        }.size
    }

    /**
     * Counts every non-subsidized item, whether or not it has an activator, and gives all or
     * nothing.
     */
    private fun getValueOnlyWithOfferAmountProduct(offer: Offer, orderItemList: List<OrderItem>): Double {
        val numberOfActivatorProductsOnOffer = orderItemList.size

        return if (numberOfActivatorProductsOnOffer < offer.amountProduct) 0.0 else orderItemList.sumSellingPriceOrderItemList()

    }

    /**
     * The minimum is not scaled by an activation level here, since no product count forces the
     * search.
     */
    private fun getValueOnlyWithMinimumValueToActive(
        orderItemList: List<OrderItem>,
        activatorsList: List<OfferActivatorProduct>
    ): Double {

        var totalValidValueInCart = 0.0

        orderItemList.forEach {
            val minimumValueToActivate = it.findMinimumValueToActivate(activatorsList)

            val currentValue = it.getOrderItemSellingPriceTotal()

            if (currentValue >= minimumValueToActivate) {
                totalValidValueInCart = totalValidValueInCart.plus(currentValue)
            }
        }

        return totalValidValueInCart
    }

    /**
     * An empty list gives 0.0.
     */
    private fun List<OrderItem>.sumSellingPriceOrderItemList() =
        this.fold(0.0) { total, orderItem ->
            total.plus(orderItem.getOrderItemSellingPriceTotal())
        }

    private fun OrderItem.getOrderItemSellingPriceTotal(): Double {
        return this.billedAmount.safeMultiply(this.sellingPrice)
    }

    private fun List<OfferActivatorProduct>.hasMinimumValueToActive(): Boolean {
        forEach {

            if (it.minActivationValue > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Matches an activator's productId against the item's orderItemId; the first match wins.
     */
    private fun OrderItem.findMinimumValueToActivate(activatorsList: List<OfferActivatorProduct>) =
        activatorsList.firstOrNull { product -> product.productId == this.orderItemId }?.minActivationValue
            ?: 0.0

    private fun getActivationThisOfferInCurrentClientInOtherOrders(
        valueInCart: Double,
        offer: Offer,
        activationThisOfferInCurrentClientInOtherOrders: Int
    ): Int {
        // Truncates the value before the inherited check limits the count using the offer and the
        // other orders.
        val activations = valueInCart.getActivationsInCart(offer)
        return checkActivationsAndReturnCorrectValue(activations, offer, activationThisOfferInCurrentClientInOtherOrders)
    }

    /**
     * Truncates toward zero: for example, 299 / 100 gives 2.
     */
    private fun Double.getActivationsInCart(offer: Offer): Int {
        return (this / offer.valueToActivate).toInt()
    }


    private fun getRemainingValueToActivate(
        valueInCart: Double,
        offer: Offer
    ): Double {
        // The remainder lies in [0, valueToActivate), so an exact multiple such as 300 gives a
        // full 100, not 0.
        return (offer.valueToActivate - (valueInCart % offer.valueToActivate))
            .roundedValueAndCorrectDecimalPlaces
    }

    private fun verifyRemainingValueToActivateAndReturnCorrectValue(
        remainingValueToActivate: Double,
        activations: Int,
        offer: Offer,
        activationsInOthersOrders: Int
    ): Double {
        // Adds the activations in this cart to those in the customer's other orders, so both
        // limits are checked against the customer's total.
        val allActivationsThisClientInCurrentOffer = activations + activationsInOthersOrders
        // Reaching either the per-client limit or maxActivation means no further activation is
        // possible, so the full step value is returned instead of the remainder.
        return if (remainingValueToActivate == 0.0 ||
            allActivationsThisClientInCurrentOffer >= offer.amountLimitPerClient ||
            allActivationsThisClientInCurrentOffer >= offer.maxActivation
        ) {
            offer.valueToActivate
        } else {
            remainingValueToActivate
        }
    }


}
