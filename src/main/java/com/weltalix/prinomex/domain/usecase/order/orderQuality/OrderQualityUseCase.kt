/*
 * Computes a quality score for the open order of the client and subsidiary stored in the global
 * value. execute first calls getAmount, which fills six counter fields from the repositories:
 * exclusive products, distinct groups, distinct subgroups, innovation, item count and billed
 * value. Each counter is then mapped to a score tier by comparing it with threshold constants,
 * multiplied by that criterion's weight, and the weighted scores are summed. The counters are
 * mutable fields shared by getAmount and execute, so getAmount must run before the scoring step,
 * which execute ensures itself.
 */
package com.weltalix.prinomex.domain.usecase.order.orderQuality

import com.weltalix.prinomex.data.extensions.filterByIsExclusive
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.runBlocking

class OrderQualityUseCase(
    private val orderRepository: OrderRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository
) {

    /**
     * Counters written only by getAmount and read by execute; they keep the previous run's values
     * until getAmount runs again.
     */
    private var amountExclusive = 0.0
    private var amountGroup = 0
    private var amountSubGroup = 0
    private var amountInovation = 0
    private var totalAmountItemInCurrentOrder = 0
    private var totalAmountValueInCurrentOrder = 0.0

    /**
     * The initializers of selectedClientId and selectedSubsidiary read this, so the blocking read
     * in getGlobalValueAsync happens while the use case is being constructed, on the constructing
     * thread.
     */
    private val globalValue: GlobalValue? by lazy {
        getGlobalValueAsync()
    }

    /**
     * Captured once at construction, so a later change to the global value is not seen by this
     * instance; an empty string is used when there is no global value or the field is null.
     */
    private var selectedClientId: String = globalValue?.selectedClientId ?: ""
    private var selectedSubsidiary: String = globalValue?.selectedCompany ?: ""

    /**
     * Returns the sum of five weighted tier scores, mixing Int and Double terms into a Double.
     */
    suspend fun execute(): Double {

        // Must come first because every calculation below reads the counter fields it fills.
        getAmount()

        // The exclusive criterion is a percentage of the item count, e.g. 3 exclusive out of 12
        // items gives 25.0; with 0 items and 0 exclusive the division gives NaN, which fails every
        // threshold and lands in the lowest tier.
        val finalScoreExclusive = calculateProductExclusive(
            totalAmountItemInCurrentOrder.toDouble(),
            amountExclusive
        )
        val finalScoreGroup = calculateGroup(amountGroup)
        val finalSegments = calculateSegments(amountSubGroup)
        val finalInnovation = calculateInnovation(amountInovation)
        val finalTotalAmount = calculateTotalAmount(totalAmountValueInCurrentOrder)

        val finalResult =
            finalScoreExclusive + finalScoreGroup + finalSegments + finalInnovation + finalTotalAmount

        LoggerUtil.printlnInDebug("Order quality - Use Case - selectedClientId = $selectedClientId")
        LoggerUtil.printlnInDebug("Order quality - Use Case - selectedSubsidiary = $selectedSubsidiary")
        LoggerUtil.printlnInDebug("Order quality - Use Case - Final result = $finalResult")

        return finalResult
    }

    /**
     * Runs the queries one after another; the product list is fetched separately by each of the
     * three product-based counters.
     */
    suspend fun getAmount() {
        amountExclusive = getAmountProductExclusiveInCurrentOrder()
        amountGroup = getAmountGroupsInCurrentOrder()
        amountSubGroup = getAmountSubGroupInCurrentOrder()
        amountInovation = getAmountInovationProductInCurrentOrder()
        totalAmountItemInCurrentOrder = getTotalAmountProductsInCurrentOrderAsync()
        // When there is no open order the billed value is null and 0.0 is scored instead.
        totalAmountValueInCurrentOrder = getTotalAmountValueInCurrentOrderAsync() ?: 0.0

        LoggerUtil.printlnInDebug("Order quality - Use Case - General points: Exclusive = $amountExclusive - Group = $amountGroup - SubGroup = $amountSubGroup - Inovation = $amountInovation - totalAmountValueInCurrentOrder = R$  $totalAmountValueInCurrentOrder - totalAmountItemInCurrentOrder = $totalAmountItemInCurrentOrder unid")
        LoggerUtil.printlnInDebug(
            "Order quality - inside getAmount() Coroutine - totalAmountItemInCurrentOrder " + totalAmountItemInCurrentOrder
        )
    }

    private fun getGlobalValueAsync(): GlobalValue? {
        return runBlocking {
            globalValueRepository.getFirstNullableAsync()
        }
    }

    /**
     * Uses each order item's orderItemId as the product id and counts the products that
     * filterByIsExclusive keeps, filtered to the selected subsidiary; the result is a Double
     * because it becomes the numerator of the exclusive percentage.
     */
    suspend fun getAmountProductExclusiveInCurrentOrder(): Double {
        val orderList = getOrderItensInCurrentOrder()

        val productIds = orderList.map {
            it.orderItemId
        }
        val productList =
            productRepository.getSafeListByProductIdsAsync(productIds, selectedSubsidiary)
        for (i in productList) {
            LoggerUtil.printlnInDebug("Order quality -productList  ${i.productId} ")
        }
        return productList.filterByIsExclusive().size.toDouble()
    }


    suspend fun getAmountGroupsInCurrentOrder(): Int {
        val orderList = getOrderItensInCurrentOrder()

        val productIds = orderList.map {
            it.orderItemId
        }

        val productList =
            productRepository.getSafeListByProductIdsAsync(productIds, selectedSubsidiary)
        // Counts distinct group ids, so products in groups A, A and B count as 2; order items with
        // no matching product in the subsidiary add nothing.
        return productList.map { it.groupId }.distinct().size
    }

    suspend fun getAmountSubGroupInCurrentOrder(): Int {
        val orderList = getOrderItensInCurrentOrder()

        val productIds = orderList.map {
            it.orderItemId
        }
        val productList =
            productRepository.getSafeListByProductIdsAsync(productIds, selectedSubsidiary)
        // Same lookup as the group count, but counts distinct subgroup ids.
        return productList.map { it.subgroupId }.distinct().size

    }

    // TODO Regra de INOVAÇÃO DE PRODUTOS
    private fun getAmountInovationProductInCurrentOrder(): Int {
        return 0
    }

    /**
     * Looks up the open order by client and subsidiary through orderRepository and returns its
     * billing price, or null when no such order exists.
     */
    suspend fun getTotalAmountValueInCurrentOrderAsync(): Double? {
        val openOrder = orderRepository.getOpenOrderAsync(selectedClientId, selectedSubsidiary)

        return openOrder?.billingPrice
    }

    /**
     * Takes the open order from OrderInProgress, not from orderRepository, and returns the size of
     * the list that getTotalAmountItemInOrder returns for its subsidiary and order id.
     */
    suspend fun getTotalAmountProductsInCurrentOrderAsync(): Int {

        val order =
            OrderInProgress.getOpenOrderAsync("OrderQualityUseCase", selectedClientId)
        return orderItemRepository.getTotalAmountItemInOrder(
            order.subsidiaryId,
            order.orderId
        ).size

    }

    /**
     * Shared source of order items for the three product-based counters.
     */
    suspend fun getOrderItensInCurrentOrder(): List<OrderItem> {
        val order =
            OrderInProgress.getOpenOrderAsync("OrderQualityUseCase", selectedClientId)
        return orderItemRepository.getAllOrderItemsByOrderIdAsync(order)
    }

    /**
     * Turns the exclusive count into a percentage of the total items before tiering.
     */
    private fun calculateProductExclusive(
        totalItens: Double,
        exclussiveItens: Double
    ): Int {
        (exclussiveItens / totalItens * 100).apply {
            LoggerUtil.printlnInDebug("---EXCLUSIVE = $this")
            // The return inside apply exits calculateProductExclusive itself, so the tier times
            // EXCLUSSIVE_SIZE is the function's result.
            return calculateScoreRangeExclusive(this) * OrderQualityConstants.EXCLUSSIVE_SIZE
        }

    }

    private fun calculateGroup(
        quantityGroup: Int
    ): Int {
        // Tier score for the distinct-group count multiplied by the group weight.
        return calculateScoreRangeGroup(quantityGroup) * OrderQualityConstants.GROUP_SIZE

    }

    private fun calculateSegments(
        quantitySubGroup: Int
    ): Double {
        // Converted to Double before multiplying by SEGMENTS_SIZE, which gives this term its
        // Double type in the final sum.
        return calculateScoreRangeSegments(quantitySubGroup).toDouble() * OrderQualityConstants.SEGMENTS_SIZE

    }

    private fun calculateInnovation(
        quantityInnovation: Int
    ): Int {
        // Tier score for the innovation count multiplied by INOVATION_SIZE.
        return calculateScoreRangeInnovation(quantityInnovation) * OrderQualityConstants.INOVATION_SIZE

    }

    private fun calculateTotalAmount(
        totalAmount: Double
    ): Double {
        // Billed value is tiered directly as a currency amount, then weighted by AMOUNT_SIZE.
        return calculateScoreRangeTotalAmount(totalAmount).toDouble() * OrderQualityConstants.AMOUNT_SIZE

    }

    /**
     * Branches are checked from the GREAT threshold downward and the first satisfied one wins;
     * because each comparison is >=, a value exactly on a threshold gets that threshold's tier,
     * and anything below EXCLUSIVE_BAD gets VERY_BAD_SCORE.
     */
    private fun calculateScoreRangeExclusive(value: Double): Int {
        return when {
            value >= OrderQualityConstants.EXCLUSIVE_GREAT -> {
                LoggerUtil.printlnInDebug("---EXCLUSIVE -> Excelente = $value %")
                OrderQualityConstants.GREAT_SCORE
            }
            value >= OrderQualityConstants.EXCLUSIVE_GOOD -> {
                LoggerUtil.printlnInDebug("---EXCLUSIVE -> Ótimo = $value %")
                OrderQualityConstants.GOOD_SCORE
            }
            value >= OrderQualityConstants.EXCLUSIVE_NORMAL -> {
                LoggerUtil.printlnInDebug("---EXCLUSIVE -> bom = $value %")
                OrderQualityConstants.NORMAL_SCORE
            }
            value >= OrderQualityConstants.EXCLUSIVE_BAD -> {
                LoggerUtil.printlnInDebug("---EXCLUSIVE -> regular = $value %")
                OrderQualityConstants.BAD_SCORE
            }
            else -> {
                LoggerUtil.printlnInDebug("---EXCLUSIVE -> ruim = $value %")
                OrderQualityConstants.VERY_BAD_SCORE
            }
        }
    }


    /**
     * The count is widened to Double only to compare with the group thresholds; the expression
     * body returns the tier of the first branch whose threshold the count reaches, from GREAT
     * down.
     */
    private fun calculateScoreRangeGroup(value: Int) =
        value.toDouble().let {
            when {
                it >= OrderQualityConstants.GROUP_GREAT -> {
                    println("GROUP -> Excelente = $value ")
                    OrderQualityConstants.GREAT_SCORE
                }
                it >= OrderQualityConstants.GROUP_GOOD -> {
                    println("GROUP -> otimo = $value ")
                    OrderQualityConstants.GOOD_SCORE
                }
                it >= OrderQualityConstants.GROUP_NORMAL -> {
                    println("GROUP -> bom = $value ")
                    OrderQualityConstants.NORMAL_SCORE
                }
                it >= OrderQualityConstants.GROUP_BAD -> {
                    println("GROUP -> regular = $value ")
                    OrderQualityConstants.BAD_SCORE
                }
                else -> {
                    println("GROUP -> ruim = $value ")
                    OrderQualityConstants.VERY_BAD_SCORE
                }
            }
        }

    /**
     * Same top-down tiering as for groups, applied to the distinct-subgroup count with the
     * SEGMENTS thresholds.
     */
    private fun calculateScoreRangeSegments(value: Int) =
        value.toDouble().let {
            when {
                it >= OrderQualityConstants.SEGMENTS_GREAT -> {
                    println("SEGMENTS -> Excelente = $value ")
                    OrderQualityConstants.GREAT_SCORE
                }
                it >= OrderQualityConstants.SEGMENTS_GOOD -> {
                    println("SEGMENTS -> otimo = $value ")
                    OrderQualityConstants.GOOD_SCORE
                }
                it >= OrderQualityConstants.SEGMENTS_NORMAL -> {
                    println("SEGMENTS -> bom = $value ")
                    OrderQualityConstants.NORMAL_SCORE
                }
                it >= OrderQualityConstants.SEGMENTS_BAD -> {
                    println("SEGMENTS -> regular = $value ")
                    OrderQualityConstants.BAD_SCORE
                }
                else -> {
                    println("SEGMENTS -> ruim = $value ")
                    OrderQualityConstants.VERY_BAD_SCORE
                }
            }
        }


    /**
     * Same top-down tiering, applied to the innovation count with the INNOVATION thresholds.
     */
    private fun calculateScoreRangeInnovation(value: Int) =
        value.toDouble().let {
            when {
                it >= OrderQualityConstants.INNOVATION_GREAT -> {
                    println("INNOVATION -> Excelente = $value ")
                    OrderQualityConstants.GREAT_SCORE
                }
                it >= OrderQualityConstants.INNOVATION_GOOD -> {
                    println("INNOVATION -> otimo = $value ")
                    OrderQualityConstants.GOOD_SCORE
                }
                it >= OrderQualityConstants.INNOVATION_NORMAL -> {
                    println("INNOVATION -> bom = $value ")
                    OrderQualityConstants.NORMAL_SCORE
                }
                it >= OrderQualityConstants.INNOVATION_BAD -> {
                    println("INNOVATION -> regular = $value ")
                    OrderQualityConstants.BAD_SCORE
                }
                else -> {
                    println("INNOVATION -> ruim = $value ")
                    OrderQualityConstants.VERY_BAD_SCORE
                }
            }
        }

    /**
     * Compares the billed value directly with the AMOUNT thresholds from highest to lowest; a
     * value of 0.0, used when no open order exists, falls to the first tier whose threshold it
     * reaches, or to VERY_BAD_SCORE.
     */
    private fun calculateScoreRangeTotalAmount(value: Double) =
        when {
            value >= OrderQualityConstants.AMOUNT_GREAT -> {
                println("AMOUNT -> Excelente = R$ $value ")
                OrderQualityConstants.GREAT_SCORE
            }
            value >= OrderQualityConstants.AMOUNT_GOOD -> {
                println("AMOUNT -> otimo = R$  $value ")
                OrderQualityConstants.GOOD_SCORE
            }
            value >= OrderQualityConstants.AMOUNT_NORMAL -> {
                println("AMOUNT -> bom = R$ $value ")
                OrderQualityConstants.NORMAL_SCORE
            }
            value >= OrderQualityConstants.AMOUNT_BAD -> {
                println("AMOUNT -> regular = R$ $value")
                OrderQualityConstants.BAD_SCORE
            }
            else -> {
                println("AMOUNT -> ruim = R$ $value")
                OrderQualityConstants.VERY_BAD_SCORE
            }
        }
}
