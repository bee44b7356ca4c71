/*
 * Computes, for five order-quality measures (exclusive products, distinct product groups, distinct
 * subgroups, launch products and billing value), how far the selected client's open order is from
 * the threshold of the caller's quality band. Each public calculateNext method first refreshes one
 * or two cached counter fields from the order, item, product and app-parameter repositories, logs
 * the value, then passes it with the caller's quality score to a private band function. That
 * function compares the score with the OrderQualityConstants bands and subtracts or iterates
 * against the matching threshold. Client and subsidiary ids are captured once when the instance is
 * built, and the counters are mutable fields shared by every call on the same instance.
 */
package com.weltalix.prinomex.domain.usecase.order.orderQuality

import com.weltalix.prinomex.data.extensions.filterByIsExclusive
import com.weltalix.prinomex.data.extensions.filterByIsLaunch
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.runBlocking

/**
 * Holds no state beyond the captured ids and the counters from the most recent refresh, so results
 * depend only on repository contents at call time.
 */
class FeedbackOrderQualityUseCase(
    private val globalValueRepository: GlobalValueRepository,
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository,
    private val orderRepository: OrderRepository,
    private val appParamsRepository: AppParamsRepositoryImpl,
) {
    /**
     * Although lazy, this is resolved during construction because the next initializer reads it,
     * and runBlocking then blocks the constructing thread until the repository returns.
     */
    private val globalValue by lazy { getGlobalValueAsync() }

    /**
     * Both ids are read only once, so a client or company switch made after construction is not
     * seen by this instance; a missing global value yields empty strings.
     */
    private var selectedClientId = globalValue?.selectedClientId ?: ""
    private var selectedSubsidiary = globalValue?.selectedCompany ?: ""

    /**
     * These counters are overwritten by each refresh and only keep the result of the last call
     * that touched them.
     */
    private var amountExclusive = 0.0

    private var amountGroup = 0

    private var amountSubGroup = 0

    private var amountInovation = 0

    private var totalAmountItemsInCurrentOrder = 0.0

    private var totalAmountValueInCurrentOrder = 0.0


    /**
     * Needs both the exclusive count and the order's item count, because the private overload
     * works on the exclusive percentage rather than a raw count.
     */
    suspend fun calculateNextExclusiveLevel(valueOrderQuality: Double): Double {
        getCurrentAmountExclusiveLevel()

        getTotalAmountItemsInCurrentOrder()

        LoggerUtil.printlnInDebug("---feedback usecase amountExclusive= $amountExclusive")

        return calculateNextExclusiveLevel(amountExclusive, totalAmountItemsInCurrentOrder, valueOrderQuality)
    }

    /**
     * Returns the group threshold of the score's band minus the number of distinct groups, which
     * is negative when the order already exceeds it.
     */
    suspend fun calculateNextGroupLevel(valueOrderQuality: Double): Int {
        getCurrentAmountGroup()

        LoggerUtil.printlnInDebug("---feedback usecase amountGroup= $amountGroup")

        return calculateNextGroupLevel(
            amountGroup,
            valueOrderQuality
        )
    }

    suspend fun calculateNextSegmentLevel(valueOrderQuality: Double): Int {
        getCurrentAmountSegment()

        LoggerUtil.printlnInDebug("---feedback usecase amountSubGroup= $amountSubGroup")

        return calculateNextSegmentsLevel(
            amountSubGroup,
            valueOrderQuality
        )
    }

    /**
     * The private band function works in Int, so the result is a whole number widened back to
     * Double.
     */
    suspend fun calculateNextInnovationLevel(valueOrderQuality: Double): Double {
        getCurrentAmountInnovation()

        LoggerUtil.printlnInDebug("---feedback usecase amountInovation= $amountInovation")

        return calculateNextInnovationLevel(
            amountInovation,
            valueOrderQuality
        ).toDouble()
    }

    /**
     * Unlike the other measures, this one uses the billing price of the open order, so the gap is
     * a money amount and not a product count.
     */
    suspend fun calculateNextTotalAmountValueLevel(valueOrderQuality: Double): Double {
        getTotalAmountValueInCurrentOrder()

        LoggerUtil.printlnInDebug("---feedback usecase totalAmountValueInCurrentOrder1= $totalAmountValueInCurrentOrder")

        return calculateNextTotalAmountLevel(
            totalAmountValueInCurrentOrder,
            valueOrderQuality
        )
    }

    private suspend fun getCurrentAmountExclusiveLevel() {
        amountExclusive = getAmountProductExclusiveInCurrentOrder()
    }

    private suspend fun getCurrentAmountGroup() {
        amountGroup = getAmountGroupsInCurrentOrder()
    }

    private suspend fun getCurrentAmountSegment() {
        amountSubGroup = getAmountSubGroupInCurrentOrder()
    }

    private suspend fun getCurrentAmountInnovation() {
        amountInovation = getAmountInnovationProductInCurrentOrder()
    }

    /**
     * A missing open order is treated as a value of zero, so the whole threshold of the band is
     * returned.
     */
    suspend fun getTotalAmountValueInCurrentOrder() {
        totalAmountValueInCurrentOrder = getTotalAmountValueInCurrentOrderAsync() ?: 0.0
    }

    suspend fun getTotalAmountItemsInCurrentOrder() {
        totalAmountItemsInCurrentOrder = getTotalAmountProductsInCurrentOrderAsync()
    }

    /**
     * runBlocking lets the lazy initializer call the suspending repository method from
     * non-suspending code.
     */
    private fun getGlobalValueAsync() = runBlocking {
        globalValueRepository.getFirstNullableAsync()
    }

    /**
     * Counts the products flagged as exclusive, not item quantities, and returns the count as
     * Double to match the percentage math.
     */
    private suspend fun getAmountProductExclusiveInCurrentOrder(): Double {
        val orderItemList = getOrderItensInCurrentOrder()

        // The order item ids are passed as product ids, scoped to the selected subsidiary.
        val productList = productRepository.getSafeListByProductIdsAsync(orderItemList.map { it.orderItemId }, selectedSubsidiary)

        productList.forEach { product ->
            LoggerUtil.printlnInDebug("Order quality -productList  ${product.productId} ")
        }

        return productList.filterByIsExclusive().size.toDouble()
    }

    private suspend fun getAmountGroupsInCurrentOrder(): Int {
        val orderItemList = getOrderItensInCurrentOrder()

        val productList = productRepository.getSafeListByProductIdsAsync(orderItemList.map { it.orderItemId }, selectedSubsidiary)

        // Products that share a group count once, so three products in two groups give 2.
        return productList.map { it.groupId }.distinct().size
    }

    private suspend fun getAmountSubGroupInCurrentOrder(): Int {
        val orderItemList = getOrderItensInCurrentOrder()

        val productList = productRepository.getSafeListByProductIdsAsync(orderItemList.map { it.orderItemId }, selectedSubsidiary)

        return productList.map { it.subgroupId }.distinct().size
    }

    /**
     * The launch window in days comes from the DaysLaunchValue app parameter, and the !! throws
     * when no parameter exists for that key.
     */
    private suspend fun getAmountInnovationProductInCurrentOrder(): Int {
        val orderItemList = getOrderItensInCurrentOrder()

        val productList = productRepository.getSafeListByProductIdsAsync(orderItemList.map { it.orderItemId }, selectedSubsidiary)

        val appParams =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.DaysLaunchValue)

        return productList.filterByIsLaunch(appParams!!.value.toInt()).size
    }

    /**
     * Reads the order through OrderRepository by client and subsidiary, whereas the item counts
     * resolve the order through OrderInProgress.
     */
    private suspend fun getTotalAmountValueInCurrentOrderAsync(): Double? {
        val order = orderRepository.getOpenOrderAsync(selectedClientId, selectedSubsidiary)

        return order?.billingPrice
    }

    /**
     * The returned list size is the item count used as the denominator of the exclusive
     * percentage.
     */
    private suspend fun getTotalAmountProductsInCurrentOrderAsync(): Double {
        val order = OrderInProgress.getOpenOrderAsync("OrderQualityUseCase", selectedClientId)

        val orderItemList = orderItemRepository.getTotalAmountItemInOrder(order.subsidiaryId, order.orderId)

        return orderItemList.size.toDouble()
    }

    /**
     * Resolves the open order again on every call, so each counter refresh hits the repositories
     * afresh.
     */
    private suspend fun getOrderItensInCurrentOrder(): List<OrderItem> {

        val order = OrderInProgress.getOpenOrderAsync("OrderQualityUseCase", selectedClientId)

        return  orderItemRepository.getAllOrderItemsByOrderIdAsync(order)
    }

    /**
     * Gives the exclusive share as a percentage, for example 2 exclusive products in 8 items gives
     * 25.0, and falls back to 1.0 when either value is zero.
     */
    private fun calcExclusivePercent(value: Double, totalAmountItemsInCurrentOrder: Double): Double {
        return if ((value == 0.0) || (totalAmountItemsInCurrentOrder == 0.0)) {
            1.0
        } else {
            (value / totalAmountItemsInCurrentOrder) * 100.00
        }
    }

    // Number of extra exclusive items needed to reach the percentage of the next quality level
    private fun calculateNextExclusiveLevel(
        amountExclusive: Double,
        totalAmountItemsInCurrentOrder: Double,
        valueOrderQuality: Double
    ): Double {

        // diferenceNew holds the latest step count and is copied to diference only after a loop
        // ends, so a band whose loop never runs returns 0.0.
        var diference = 0.0
        var diferenceNew = 0.0

        var percentExclusive = calcExclusivePercent(amountExclusive, totalAmountItemsInCurrentOrder)

        // Only this band compares with less than, and the bands below use less than or equal, so a
        // score equal to BAD falls into the normal band here but into the bad band in the
        // count-based functions.
        if (valueOrderQuality < OrderQualityConstants.BAD) {
            if (percentExclusive < OrderQualityConstants.EXCLUSIVE_BAD) {
                var qtd = amountExclusive
                // Adds one hypothetical exclusive item per pass and recomputes the share against
                // the unchanged item total; with a threshold of 30, 1 exclusive in 10 items runs
                // to 3 and returns 2.0.
                while (percentExclusive < OrderQualityConstants.EXCLUSIVE_BAD) {
                    qtd++
                    diferenceNew = qtd - amountExclusive
                    percentExclusive = calcExclusivePercent(qtd, totalAmountItemsInCurrentOrder)
                }
                diference = diferenceNew
            } else {
                // In the bad band, an order already at the exclusive threshold still reports one
                // more item.
                diference = 1.0
            }
            LoggerUtil.printlnInDebug("diference bad = $diference")
        }  else if (valueOrderQuality <= OrderQualityConstants.NORMAL) {
            if (percentExclusive < OrderQualityConstants.EXCLUSIVE_NORMAL) {
                var qtd = amountExclusive
                // The item-total guard matters because calcExclusivePercent returns a fixed 1.0
                // for an empty order, so without it the share would never change.
                while (percentExclusive < OrderQualityConstants.EXCLUSIVE_NORMAL && totalAmountItemsInCurrentOrder > 0.0) {
                    qtd++
                    diferenceNew = qtd - amountExclusive
                    percentExclusive = calcExclusivePercent(qtd, totalAmountItemsInCurrentOrder)
                }
                diference = diferenceNew
            }
            LoggerUtil.printlnInDebug("diference normal = $diference")
        } else if (valueOrderQuality <= OrderQualityConstants.GOOD) {
            var qtd = amountExclusive
            while (percentExclusive < OrderQualityConstants.EXCLUSIVE_GOOD && totalAmountItemsInCurrentOrder > 0.0) {
                qtd++
                diferenceNew = qtd - amountExclusive
                percentExclusive = calcExclusivePercent(qtd, totalAmountItemsInCurrentOrder)
            }
            diference = diferenceNew
            LoggerUtil.printlnInDebug("diference good = $diference")
        } else if (valueOrderQuality <= OrderQualityConstants.GREAT) {
            var qtd = amountExclusive
            // This band uses less than or equal, so it stops only when the share rises strictly
            // above EXCLUSIVE_GREAT.
            while (percentExclusive <= OrderQualityConstants.EXCLUSIVE_GREAT && totalAmountItemsInCurrentOrder > 0.0) {
                qtd++
                diferenceNew = qtd - amountExclusive
                percentExclusive = calcExclusivePercent(qtd, totalAmountItemsInCurrentOrder)
            }
            diference = diferenceNew
            LoggerUtil.printlnInDebug("diference great = $diference")
        }
        // A score above GREAT matches no branch and returns 0.0.
        return diference
    }

    /**
     * The constants are Double, so the gap is computed in Double and then truncated; for example,
     * a threshold of 4 with 6 groups returns -2.
     */
    private fun calculateNextGroupLevel(value: Int, valueOrderQuality: Double): Int {

        val result: Double = when {
            valueOrderQuality <= OrderQualityConstants.BAD -> {
                OrderQualityConstants.GROUP_BAD - value
            }
            valueOrderQuality <= OrderQualityConstants.NORMAL -> {
                OrderQualityConstants.GROUP_NORMAL - value
            }
            valueOrderQuality <= OrderQualityConstants.GOOD -> {
                OrderQualityConstants.GROUP_GOOD - value
            }
            valueOrderQuality <= OrderQualityConstants.GREAT -> {
                OrderQualityConstants.GROUP_GREAT - value
            }
            else -> {
                0.0
            }
        }
        // toInt truncates toward zero, so a fractional threshold difference such as 1.5 becomes 1.
        return result.toInt()
    }

    private fun calculateNextSegmentsLevel(value: Int, valueOrderQuality: Double): Int {
        val result: Double = when {
            valueOrderQuality <= OrderQualityConstants.BAD -> {
                OrderQualityConstants.SEGMENTS_BAD - value
            }
            valueOrderQuality <= OrderQualityConstants.NORMAL -> {
                OrderQualityConstants.SEGMENTS_NORMAL - value
            }
            valueOrderQuality <= OrderQualityConstants.GOOD -> {
                OrderQualityConstants.SEGMENTS_GOOD - value
            }
            valueOrderQuality <= OrderQualityConstants.GREAT -> {
                OrderQualityConstants.SEGMENTS_GREAT - value
            }
            else -> {
                0.0
            }
        }
        return result.toInt()
    }

    /**
     * Same band layout as the group and segment functions, applied to the count of products within
     * the launch window.
     */
    private fun calculateNextInnovationLevel(value: Int, valueOrderQuality: Double): Int {

        val result: Double = when {
            valueOrderQuality <= OrderQualityConstants.BAD -> {
                OrderQualityConstants.INNOVATION_BAD - value
            }
            valueOrderQuality <= OrderQualityConstants.NORMAL -> {
                OrderQualityConstants.INNOVATION_NORMAL - value
            }
            valueOrderQuality <= OrderQualityConstants.GOOD -> {
                OrderQualityConstants.INNOVATION_GOOD - value
            }
            valueOrderQuality <= OrderQualityConstants.GREAT -> {
                OrderQualityConstants.INNOVATION_GREAT - value
            }
            else -> {
                0.0
            }
        }

        return result.toInt()
    }

    /**
     * Keeps the Double result untruncated, because the gap is a billing amount that can have
     * cents.
     */
    private fun calculateNextTotalAmountLevel(value: Double, valueOrderQuality: Double): Double {

        val result: Double = when {
            valueOrderQuality <= OrderQualityConstants.BAD -> {
                OrderQualityConstants.AMOUNT_BAD - value
            }
            valueOrderQuality <= OrderQualityConstants.NORMAL -> {
                OrderQualityConstants.AMOUNT_NORMAL - value
            }
            valueOrderQuality <= OrderQualityConstants.GOOD -> {
                OrderQualityConstants.AMOUNT_GOOD - value
            }
            valueOrderQuality <= OrderQualityConstants.GREAT -> {
                OrderQualityConstants.AMOUNT_GREAT - value
            }
            else -> {
                0.0
            }
        }
        return result
    }
}
