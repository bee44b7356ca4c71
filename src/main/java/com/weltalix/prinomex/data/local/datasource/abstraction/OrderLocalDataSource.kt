/*
 * Declares the local persistence contract for orders: lookups by client and subsidiary, deletions,
 * updates, selection and processing flags, billing totals, date-range figures, and saving or
 * inserting arrays of orders. Almost every member is suspend, so callers run them from a
 * coroutine; checkThisOrderIsDeleted and getOrderSituationDescriptionWhenWhenSendingIsSuccessful
 * are plain functions. Many calls are scoped by a subsidiaryId and clientId pair, but the pair's
 * order changes between members (getOpenOrdersIdList takes subsidiary first, getAverageOrderAsync
 * takes client first), so arguments are best passed by name to avoid silently swapping two
 * Strings.
 */
package com.weltalix.prinomex.data.local.datasource.abstraction

import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderBilledClient
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.PaymentForm

interface OrderLocalDataSource {
    suspend fun getAllEmptyOpenOrdersList(): List<Order>

    suspend fun deletedAllOpenOrder(
        ordersIdList: List<String>,
        subsidiaryId: String,
        clientId: String
    ): Int

    suspend fun deletedAllOpenOrderNotIsOrderId(
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): Int

    suspend fun getOpenOrdersIdList(subsidiaryId: String, clientId: String): List<String>

    suspend fun getByClientItemsCountGreaterThanZero(
        clientId: String,
        subsidiaryId: String
    ): List<Order>

    suspend fun getEmptyOpenOrdersInClient(clientId: String, subsidiaryId: String): List<Order>

    /**
     * Returns a nullable Order, so callers must handle the case where nothing comes back; getOrder
     * below declares a non-null Order instead.
     */
    suspend fun getOpenOrderAsync(clientId: String, subsidiaryId: String): Order?

    suspend fun getAllMinusOpenOrderWithEmptyCart(subsidiaryId: String): List<Order>

    suspend fun existsThisOrderIdInDB(newOrderId: String): Boolean

    suspend fun getOrder(
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): Order

    /**
     * Overloaded with the List version below; Kotlin picks the overload from the static argument
     * type, a single Order or a List<Order>.
     */
    suspend fun deleteAsync(order: Order)

    suspend fun deleteAsync(orderList: List<Order>)

    /**
     * Not suspend and returns Unit, so it can be called outside a coroutine and reports no result
     * to the caller.
     */
    fun checkThisOrderIsDeleted(order: Order)

    suspend fun getClientIdFromOrderFindByOrderIdAndCompanyId(orderId: String, subsidiaryId: String): String

    suspend fun getAverageOrderAsync(clientId: String, subsidiaryId: String): Double
    suspend fun getLastTotalOrderAsync(clientId: String, subsidiaryId: String): Double
    suspend fun getAmountInCurrentOrderAsync(orderId: String, clientId: String, subsidiaryId: String): Int

    fun getOrderSituationDescriptionWhenWhenSendingIsSuccessful(
        order: Order,
    ): String

    suspend fun getOrderShippingValue(orderId: String): Double

    suspend fun finalizeOrderAsync(
        order: Order,
        orderItemsList: List<OrderItem>,
        isFinish: Boolean,
        isSent: Boolean,
        situationDescription: String,
        typeSituation: Int
    ): Int

    /**
     * Takes an Array rather than a List, as saveAsync and insertAsync do, so callers holding a
     * List convert it with toTypedArray().
     */
    suspend fun updateAsync(orders: Array<Order>): Int

    // save tables of Order

    suspend fun saveAsync(order: Array<Order>)

    suspend fun insertAsync(order: Array<Order>)

    suspend fun getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(subsidiaryId: String, clientId: String): Double
    suspend fun getOrdersOnDate(date: String): List<Order>
    /**
     * Nullable result, so callers must handle the case where no selected order is returned.
     */
    suspend fun getSelectedOrder(): Order?
    suspend fun updateHasOfferToProcessingAsync(isProcessing: Boolean, order: Order)
    suspend fun updateHasBillingObservation(
        hasBillingObservation: kotlin.Boolean,
        order: Order
    )
    /**
     * These overloads drop the Order argument of the versions above; which order they act on is
     * left to the implementation.
     */
    suspend fun updateHasOfferToProcessingAsync(isProcessing: Boolean)
    suspend fun updateHasBillingObservation(hasBillingObservation: Boolean)
    suspend fun getStatusFilterAsync(): List<String>
    suspend fun setSelectedOrderAsync(selected: Boolean, orderId: String, subsidiaryId: String, clientId: String): Boolean
    suspend fun getBillingPriceNonNullableAsync(orderId: String): Double
    suspend fun getPendingOrdersAsync(): List<Order>
    suspend fun getPendingOrdersAmountAsync(): Int
    suspend fun listAsync(): List<Order>
    suspend fun loadAllOrdersForTheSelectedClient(subsidiaryId: String, clientId: String): List<Order>
    /**
     * Nullable String, so callers must handle a null payment condition id.
     */
    suspend fun getPaymentConditionIdInCurrentOrderAsync(orderId: String): String?
    suspend fun getOrderBillingClientListAsync(subsidiaryId: String): List<OrderBilledClient>
    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm): Int
    suspend fun unSelectedAllAsync()

    /**
     * The six date-range members below come in billing-date and order-date pairs and take their
     * bounds as Strings, so callers must use the format the implementation compares against; the
     * first four return Int, the last two Double.
     */
    suspend fun getBillingAmountInDateRangeUsingBillingDateAsync(

        startDate: String,
        endDate: String,

        ):Int

    suspend fun getBillingAmountInDateRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String,
        ):Int

    suspend fun getOrderAmountInDanteRangeUsingBillingDateAsync(
        startDate: String,
        endDate: String,
        ):Int

    suspend fun getOrderAmountInDanteRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String,
        ):Int

    suspend fun getOrderTotalValueInDateRangeUsingBillingDateAsync(
        startDate: String,
        endDate: String,
        ):Double

    suspend fun getOrderTotalValueInDateRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String,
        ):Double

}
