/*
 * Computes order pricing: sale quantities rounded to a multiple, credit-limit checks,
 * payment-condition markups, discounts, subsidy percentages, shipping and cart totals. Most
 * methods are pure arithmetic built on the calc and safe extension helpers. The rest read shared
 * state from OrderInProgress (selected order, payment condition) and the repositories.
 * updateOrderValuesInCartAsync chains the cart item total, shipping from
 * getShippingPriceInCartAsync and the rounded billing price, then writes them back to the stored
 * order.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.enums.MultipleSaleType
import com.weltalix.prinomex.extensions.calcDiscount
import com.weltalix.prinomex.extensions.calcIncrease
import com.weltalix.prinomex.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.extensions.safeDivide
import com.weltalix.prinomex.extensions.safeMinus
import com.weltalix.prinomex.extensions.safeMultiply
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import kotlin.math.abs

class FinancierUtils(
    private val appParamsRepository: AppParamsRepository,
    private val orderRepository: OrderRepository,
    private val orderItemRepository: OrderItemRepository,
    private val clientRepository: ClientRepository,
    private val paymentConditionRepository: PaymentConditionRepository
) {

    /**
     * A multiple of zero throws ArithmeticException, because Int remainder by zero is undefined.
     */
    fun isAmountMultiple(amount: Int, multiple: Int) = amount % multiple == 0

    /**
     * Trace with multiple 5 and stock 20: amount 7 gives 5 with PREVIOUS and 10 with any other
     * type. Amount 23 is first cut to the stock of 20, which is already a multiple and is kept.
     */
    fun getAmountMultiple(type: MultipleSaleType, amount: Int, multiple: Int, productStock: Int): Int {
        var result = amount
        if (!isAmountMultiple(amount, multiple)) {
            if (amount > productStock) result = productStock
            // Step down (PREVIOUS) or up until the amount is a multiple
            while (result % multiple != 0) {
                when (type) {
                    MultipleSaleType.PREVIOUS -> result--
                    else -> result++
                }
            }
        }
        // Stepping down from a small or negative amount can end below zero, so the result is
        // clamped to 0.
        if (result < 0) result = 0
        return result
    }

    suspend fun clientDoesntHaveCreditLimitAsync(
        sellingPrice: Double = 0.0,
        newAmount: Int = 0,
        savedAmount: Int = 0
    ): Boolean {
        val selectedOrder = OrderInProgress.selectedOrder
        // Returns false, meaning the limit is not exceeded, when no order is selected or the
        // quantity is being reduced.
        if (selectedOrder == null || newAmount < savedAmount) return false
        val totalItemsPriceWithoutNewItem = orderItemRepository.getItemTotalPriceAsync(selectedOrder.orderId)
        val client = clientRepository.getByIdAsync(selectedOrder.clientId)
        // Only the added units are charged: saved 2, new 5 at price 10 gives 30.
        val amountDifferenceAndNewItemSellingPrice = (newAmount - savedAmount) * sellingPrice
        val clientExceedsCreditLimitValue =
            client.creditLimit * (client.percentageCreditTolerance * 100) / 100
        val clientLimitCreditWithTolerance =
            getRoundedValueAndCorrectDecimalPlaces(client.availableCredit + clientExceedsCreditLimitValue)
        // With available credit 500 plus tolerance 100, the ceiling is 600. A cart of 550 plus 30
        // added stays within it, so the result is false.
        return when {
            clientLimitCreditWithTolerance <= 0.0 -> true
            clientLimitCreditWithTolerance < totalItemsPriceWithoutNewItem + amountDifferenceAndNewItemSellingPrice -> true
            else -> false
        }
    }

    fun calculateSellingPrice(tablePriceWithPaymentConditionPercentage: Double, discount: Double) =
        calcDiscount(
            tablePriceWithPaymentConditionPercentage,
            discount
        )

    /**
     * A frozen price skips the payment-condition markup entirely.
     */
    fun getPriceTableWithSelectedPaymentCondition(tablePrice: Double, frozenPrice: Boolean): Double =
        when {
            !frozenPrice -> getPriceTableWithSelectedPaymentCondition(tablePrice)
            else -> tablePrice
        }

    /**
     * Uses the percentage already held in OrderInProgress, while the async variant below fetches
     * it by paymentConditionId.
     */
    fun getPriceTableWithSelectedPaymentCondition(tablePrice: Double): Double =
        calcIncrease(
            tablePrice,
            OrderInProgress.selectedPaymentConditionPercentageNonNullable
        )

    suspend fun getPriceTableWithSelectedPaymentConditionAsync(tablePriceWithoutPaymentCondition: Double): Double {
        val percentage = paymentConditionRepository.getPercentageAsync(OrderInProgress.paymentConditionId)
        return calcIncrease(tablePriceWithoutPaymentCondition, percentage)
    }

    suspend fun getPriceTableWithSelectedPaymentConditionVerifyFrozenPriceAsync(
        tablePriceWithoutPaymentCondition: Double,
        frozenPrice: Boolean
    ): Double = when {
        !frozenPrice -> getPriceTableWithSelectedPaymentConditionAsync(tablePriceWithoutPaymentCondition)
        else -> tablePriceWithoutPaymentCondition
    }

    /**
     * A zero subsidy means none, so the discount is not added. Otherwise the discount's magnitude
     * is added regardless of its sign.
     */
    fun sumTotalItemSubsidizedWithDiscount(totalItemSubsidized: Double, discount: Double): Double {
        return when {
            totalItemSubsidized != 0.0 -> totalItemSubsidized + abs(discount)
            else -> 0.0
        }
    }

    /**
     * E.g. a subsidy of 15 on a table total of 200 gives 7.5.
     */
    fun percentageTotalItemSubsidized(totalItemSubsidized: Double, totalPriceTable: Double): Double = when {
        totalItemSubsidized != 0.0 && totalPriceTable > 0.0 ->
            getRoundedValueAndCorrectDecimalPlaces(((totalItemSubsidized / totalPriceTable) * 100))
        else -> 0.0
    }

    /**
     * Both app params must exist, since !! throws if either is absent. Shipping is charged only
     * strictly below the threshold, the same rule as getShippingPriceInCartAsync.
     */
    suspend fun getPriceShippingAsync(totalItemSellingPrice: Double): Double {
        val minValueForShippingFree =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MIN_VALUE_FOR_SHIPPING_FREE)!!.value.toDouble()

        val shippingValue =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SHIPPING_VALUE)!!.value.toDouble()

        return when {
            totalItemSellingPrice < minValueForShippingFree -> {
                shippingValue
            }
            else -> 0.0
        }
    }

    /**
     * abs drops the direction: table 200 and selling 180 give -10, reported as 10.
     */
    fun getPercentageTotal(totalPriceTable: Double, totalSellingPrice: Double): Double {
        return when (totalPriceTable) {
            0.0 -> 0.0
            else -> abs(
                getRoundedValueAndCorrectDecimalPlaces(
                    ((totalSellingPrice - totalPriceTable) / totalPriceTable) * 100
                )
            )
        }
    }

    suspend fun updateOrderValuesInCartAsync() {
        val order = OrderInProgress.selectedOrder ?: return
        val totalItemSellingPrice =
            orderItemRepository.getItemTotalPriceAsync(order.orderId)
        // Captured before the order is mutated so that the change can be detected below.
        val billingPriceBefore = order.billingPrice
        val shippingValue = getShippingPriceInCartAsync(totalItemSellingPrice)
        val billingPrice =
            getRoundedValueAndCorrectDecimalPlaces((totalItemSellingPrice + shippingValue))
        order.apply {
            timeStamp = DateUtils.timeStamp
            this.billingPrice = billingPrice
            this.shippingValue = shippingValue
            itemsCount = orderItemRepository.getCountProductsInCartAsync().toInt()
        }
        // The flag is set only when recomputing the item total or shipping moved the billing
        // price.
        OrderInProgress.canShowShippingMessage = billingPriceBefore != billingPrice
        orderRepository.updateAsync(order)
    }

    internal suspend fun getShippingPriceInCartAsync(total: Double): Double {
        val minValueForShippingFree =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MIN_VALUE_FOR_SHIPPING_FREE)!!.value.toDouble()
        val shippingValue =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SHIPPING_VALUE)!!.value.toDouble()
        return when {
            total >= minValueForShippingFree -> {
                0.0
            }
            else -> shippingValue
        }
    }

    /**
     * Gives the discount per unit, which getTotalDiscount scales by quantity.
     */
    fun getDiscountValue(tablePriceWithPaymentCondition: Double, sellingPrice: Double): Double =
        getRoundedValueAndCorrectDecimalPlaces(safeMinus(tablePriceWithPaymentCondition, sellingPrice))

    fun getTotalDiscount(discountValue: Double, amount: Int): Double {
        return getRoundedValueAndCorrectDecimalPlaces(safeMultiply(discountValue, amount))
    }

    /**
     * E.g. value 200 with discount 20 gives 10. A non-positive value yields 0 instead of dividing.
     */
    fun getSafePercentage(value: Double, discountValue: Double): Double {
        return when {
            value > 0 -> safeMultiply(safeDivide(discountValue, value), 100)
            else -> 0.0
        }
    }

    fun sumPercentageTotalItemSubsidizedWithDiscount(
        percentageTotalItemSubsidized: Double,
        percentageDiscount: Double
    ): Double {
        return when {
            // A zero subsidy percentage suppresses the discount percentage as well.
            percentageTotalItemSubsidized != 0.0 -> percentageTotalItemSubsidized + percentageDiscount
            else -> 0.0
        }
    }

    /**
     * Unlike updateOrderValuesInCartAsync, this sum is not rounded.
     */
    fun calcTotalOrderPrice(totalItemSellingPrice: Double, shippingValue: Double) = totalItemSellingPrice + shippingValue
}
