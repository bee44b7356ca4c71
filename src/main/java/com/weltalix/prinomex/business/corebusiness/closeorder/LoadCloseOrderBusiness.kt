/*
 * Builds the close-order summary for the order held in OrderInProgress. It reads the selected
 * client, the free-shipping threshold parameter and per-order item totals from the repositories,
 * then derives shipping, order total, discount and subsidy figures through FinancierUtils. Every
 * step runs in one sequential pass, each awaited in turn. Each order-dependent total falls back to
 * 0.0 when no order is selected. The results are passed positionally to CloseOrderData, so the
 * argument order must match that constructor.
 */
package com.weltalix.prinomex.business.corebusiness.closeorder

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.CloseOrderData
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import kotlin.math.abs

class LoadCloseOrderBusiness(
    private val clientRepository: ClientRepository,
    private val appParamsRepository: AppParamsRepository,
    private val orderItemRepository: OrderItemRepository,
    private val financierUtils: FinancierUtils
) {

    suspend fun execute(): CloseOrderData {
        return getCloseOrderData()
    }

    /**
     * Step order matters: shipping is computed from the selling total, the order total adds
     * shipping to that same total, and the percentage figures reuse the table-price total fetched
     * earlier.
     */
    private suspend fun getCloseOrderData(): CloseOrderData {
        val selectedOrder = getSelectedOrder()
        val client = getSelectClientAsync()
        val minimumValueForFreeShipping = getMinimumValueForFreeShippingAsync()
        val totalItemTablePriceWithPaymentCondition =
            getItemTotalPriceWithPaymentConditionAsync(selectedOrder)
        val totalItemSellingPrice = getTotalItemSellingPriceAsync(selectedOrder)
        val shippingValue = getShippingValueAsync(totalItemSellingPrice)
        val totalOrder = totalItemSellingPrice + shippingValue
        // Example: a selling total of 90.0 against a table total of 100.0 gives -10.0, which
        // becomes 10.0. A selling total of 110.0 also yields 10.0, so the sign of the difference
        // is dropped here.
        val totalDiscount =
            abs(getTotalDiscount(selectedOrder, totalItemSellingPrice, totalItemTablePriceWithPaymentCondition))

        val totalDiscountPercentage =
            getPercentageTotalDiscount(totalItemTablePriceWithPaymentCondition, totalItemSellingPrice)

        val totalOrderSubsidizedSellingPrice =
            getTotalItemSubsidizedSellingPriceAsync(selectedOrder)

        // Adds the absolute discount to the subsidized selling total, for example 30.0 + 10.0 =
        // 40.0.
        val totalOrderSubsidized = totalOrderSubsidizedSellingPrice + totalDiscount

        val percentageOfSubsidizedItems = getPercentageTotalItemSubsidized(
            totalOrderSubsidizedSellingPrice,
            totalItemTablePriceWithPaymentCondition
        )

        val getPercentageTotalItemSubsidizedWithPercentageTotalDiscount =
            getPercentageTotalItemSubsidizedWithPercentageTotalDiscount(
                percentageOfSubsidizedItems,
                totalDiscountPercentage
            )


        return CloseOrderData(
            selectedOrder,
            client,
            minimumValueForFreeShipping,
            totalItemTablePriceWithPaymentCondition,
            totalItemSellingPrice,
            shippingValue,
            totalDiscount,
            totalDiscountPercentage,
            totalOrderSubsidizedSellingPrice,
            percentageOfSubsidizedItems,
            totalOrderSubsidized,
            getPercentageTotalItemSubsidizedWithPercentageTotalDiscount,
            "%",
            totalOrder
        )
    }

    private suspend fun getSelectClientAsync(): Client {
        return clientRepository.getSelectClientAsync()
    }


    /**
     * The caller passes the table price with payment condition as the first argument; the
     * percentage itself is calculated in FinancierUtils.
     */
    private fun getPercentageTotalDiscount(totalItemTablePrice: Double, totalItemSellingPrice: Double): Double {
        return financierUtils.getPercentageTotal(
            totalItemTablePrice,
            totalItemSellingPrice
        )
    }

    private fun getPercentageTotalItemSubsidized(
        totalItemSubsidizedSellingPrice: Double,
        totalItemTablePrice: Double
    ): Double {
        return financierUtils.percentageTotalItemSubsidized(
            totalItemSubsidizedSellingPrice,
            totalItemTablePrice
        )
    }

    private fun getPercentageTotalItemSubsidizedWithPercentageTotalDiscount(
        percentageTotalItemSubsidized: Double,
        percentageTotalDiscount: Double
    ): Double {
        return financierUtils.sumPercentageTotalItemSubsidizedWithDiscount(
            percentageTotalItemSubsidized, percentageTotalDiscount
        )
    }

    /**
     * With no order, both totals are already 0.0, so returning 0.0 matches the subtraction. With
     * an order, the result is signed and the caller applies abs.
     */
    private fun getTotalDiscount(selectedOrder: Order?, totalItemSellingPrice: Double, totalItemTablePriceWithPaymentCondition: Double): Double {
        return if (selectedOrder != null) {
            totalItemSellingPrice - totalItemTablePriceWithPaymentCondition
        } else 0.0
    }

    private suspend fun getShippingValueAsync(totalItemSellingPrice: Double): Double {
        return financierUtils.getPriceShippingAsync(totalItemSellingPrice)
    }

    /**
     * Reads shared global state, so the result depends on which order was selected before execute
     * runs. A null here turns every order total below into 0.0.
     */
    private fun getSelectedOrder(): Order? {
        return OrderInProgress.selectedOrder
    }

    private suspend fun getTotalItemSubsidizedSellingPriceAsync(selectedOrder: Order?): Double {
        return if (selectedOrder != null)
            getItemSubsidizedTotalSellingPriceAsync(
                selectedOrder.orderId
            )
        else 0.0
    }

    private suspend fun getItemSubsidizedTotalSellingPriceAsync(orderId: String): Double {
        return orderItemRepository.getItemSubsidizedTotalSellingPriceAsync(orderId)
    }

    private suspend fun getMinimumValueForFreeShippingAsync(): Double {
        val minimumValueForFreeShippingParam =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MinValueForShippingFree)

        return minimumValueForFreeShippingParam?.value?.toDouble() ?: 0.0
    }

    private suspend fun getItemTotalPriceWithPaymentConditionAsync(selectedOrder: Order?): Double {
        return if (selectedOrder != null)
            orderItemRepository.getItemTotalPriceWithPaymentConditionAsync(
                selectedOrder.orderId
            )
        else 0.0
    }

    /**
     * Uses a different repository query from the payment-condition table total, so the two totals
     * can differ and produce the discount.
     */
    private suspend fun getTotalItemSellingPriceAsync(selectedOrder: Order?): Double {
        return if (selectedOrder != null) {
            orderItemRepository.getItemTotalPriceWithCheckSellingPriceIsZero(
                selectedOrder.orderId
            )
        } else 0.0
    }
}
