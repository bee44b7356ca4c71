/*
 * Counts how many times a bonus offer was already activated in other orders, from their subsidized
 * order items and the offer's bonus products. Items are grouped by orderId, each order yields a
 * count by dividing a billed amount by a product's rewardProduct, and the per-order counts are
 * summed. Orders with several items use only the item with the largest billedAmount, while
 * single-item orders use the first bonus product in the list.
 */
package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.business.extensions.roundToNextIntWhenExistsDecimalPlaces
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OrderItem

class OfferActivationInOtherOrdersBusiness {
    fun getActivationsInOthersOrders(
        subsidizedOrderItems: List<OrderItem>,
        offerBonusProductList: List<OfferBonusProduct>
    ): Int {
        var activationsInOthersOrders = 0
        // Distinct keeps each order counted once even when it has several subsidized items.
        val orderIds: List<String> = subsidizedOrderItems.map { it.orderId }.distinct()
        orderIds.forEach {
            activationsInOthersOrders += getActivationInOtherOrders(
                orderIdByFilter = it,
                subsidizedOrderItems = subsidizedOrderItems,
                offerBonusProductList = offerBonusProductList
            )
        }
        return activationsInOthersOrders
    }

    private fun getActivationInOtherOrders(
        orderIdByFilter: String,
        subsidizedOrderItems: List<OrderItem>,
        offerBonusProductList: List<OfferBonusProduct>
    ): Int {
        val filteredSubsidizedOrderItemsByOrder = subsidizedOrderItems.filter {
            it.orderId == orderIdByFilter
        }

        // Every orderId comes from the items, so the filtered list holds at least one item and the
        // else branch means exactly one.
        return if (filteredSubsidizedOrderItemsByOrder.size > 1) {
            getActivationInOtherOrdersWhenMultipleBonusProduct(
                filteredSubsidizedOrderItems = filteredSubsidizedOrderItemsByOrder,
                offerBonusProductList = offerBonusProductList
            )
        } else {
            getActivationInOtherOrdersWhenOnlyOneBonusProduct(
                filteredSubsidizedOrderItems = filteredSubsidizedOrderItemsByOrder,
                offerBonusProductList = offerBonusProductList
            )
        }
    }

    private fun getActivationInOtherOrdersWhenMultipleBonusProduct(
        filteredSubsidizedOrderItems: List<OrderItem>,
        offerBonusProductList: List<OfferBonusProduct>
    ): Int {
        val subsidizedOrderItemMaxByBilledAmount = filteredSubsidizedOrderItems.maxByOrNull {
            it.billedAmount
        }

        val orderItemId: String = subsidizedOrderItemMaxByBilledAmount?.orderItemId ?: ""
        // The item's orderItemId is compared to productId to find which bonus product's reward
        // applies.
        val product = offerBonusProductList.firstOrNull {
            it.productId == orderItemId
        }
        val rewardProduct: Int = product?.rewardProduct.nonNullable()
        val billedAmount: Int = subsidizedOrderItemMaxByBilledAmount?.billedAmount.nonNullable()

        return getActivationInOtherOrdersWhenOnlyOneBonusProduct(
            billedAmount = billedAmount,
            rewardProduct = rewardProduct
        )
    }

    /**
     * Sums billedAmount (one item here) and delegates to the Int overload with the same name.
     */
    private fun getActivationInOtherOrdersWhenOnlyOneBonusProduct(
        filteredSubsidizedOrderItems: List<OrderItem>,
        offerBonusProductList: List<OfferBonusProduct>
    ): Int {
        val billedAmount = filteredSubsidizedOrderItems.sumOf { it.billedAmount }
        val product = offerBonusProductList.firstOrNull()
        val rewardProduct: Int = product?.rewardProduct.nonNullable()

        return getActivationInOtherOrdersWhenOnlyOneBonusProduct(
            billedAmount = billedAmount,
            rewardProduct = rewardProduct
        )
    }

    private fun getActivationInOtherOrdersWhenOnlyOneBonusProduct(
        billedAmount: Int,
        rewardProduct: Int
    ): Int {
        // A zero or negative reward yields 0 and avoids dividing by zero.
        if (rewardProduct > 0) {
            // Double division keeps the fraction for rounding, where Int division would turn 7/3
            // into 2; e.g. billed 6 and reward 3 give 2.0.
            val activations = billedAmount.toDouble() / rewardProduct.toDouble()
            return calcActivations(activations)
        } else {
            return 0
        }
    }

    private fun calcActivations(activations: Double): Int {
        return activations.roundToNextIntWhenExistsDecimalPlaces()
    }
}
