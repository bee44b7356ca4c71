/*
 * Declares the suspending operations on orders. They find open, pending and empty orders for a
 * client and subsidiary, mark one order as selected, and compute totals and counts over String
 * date ranges. They also write orders and exchange open orders with a B2B service, using request
 * and response types from the remote layer. Several getters return nullable values:
 * getSelectedOrder, getOrder, getPendingOrdersAmountAsync, listAsync,
 * getPaymentConditionIdInCurrentOrderAsync and getOpenOrderAsync. Three of the four B2B calls are
 * nullable as well, so callers must handle null there. Client and subsidiary ids are both Strings,
 * and their parameter order varies between methods.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.data.remote.request.order.RequestCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.request.order.RequestStatusCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseStatusOrderB2B
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderBilledClient
import com.weltalix.prinomex.domain.model.PaymentForm

interface OrderRepository {

    suspend fun getStatusFilterAsync(): List<String>

    suspend fun getAllEmptyOpenOrdersList(): List<Order>

    suspend fun deleteAsync(orderList: List<Order>)

    /**
     * Needs clientId as well as subsidiaryId, unlike the OrderItemRepository method of the same
     * name.
     */
    suspend fun deletedAllOpenOrderByOrdersIdList(ordersIdList: List<String>, subsidiaryId: String, clientId: String): Int

    suspend fun getPendingOrdersAsync(): List<Order>
    
    suspend fun existsThisOrderIdInDB(newOrderId: String): Boolean

    suspend fun getEmptyOpenOrdersInClient(clientId: String, subsidiaryId: String): List<Order>

    suspend fun getByClientItemsCountGreaterThanZero(clientId: String, subsidiaryId: String): List<Order>

    /**
     * The order is keyed by orderId, subsidiaryId and clientId, the same triple getOrder takes.
     * unSelectedAllAsync below takes no key at all.
     */
    suspend fun setSelectedOrderAsync(selected: Boolean, orderId: String, subsidiaryId: String, clientId: String): Boolean

    suspend fun unSelectedAllAsync()
    suspend fun getSelectedOrder(): Order?

    suspend fun getOrder(orderId: String, subsidiaryId: String, clientId: String): Order?

    suspend fun getPendingOrdersAmountAsync(): Int?

    suspend fun getAllMinusOpenOrderWithEmptyCart(subsidiaryId: String): List<Order>

    suspend fun getLastTotalOrderAsync(clientId: String, subsidiaryId: String): Double

    /**
     * Takes subsidiaryId before clientId, the reverse of getLastTotalOrderAsync and
     * getAverageOrderAsync beside it. Both are Strings, so a swapped positional call still
     * compiles.
     */
    suspend fun loadAllOrdersForTheSelectedClient(subsidiaryId: String, clientId: String): List<Order>

    suspend fun getAverageOrderAsync(clientId: String, subsidiaryId: String): Double

    suspend fun insertAsync(order: Array<Order>)
    suspend fun sendOrdersAsync(orders: Array<Order>)
    suspend fun saveAsync(order: Array<Order>)
    /**
     * The default body wraps the single order with arrayOf and delegates to saveAsync(Array). An
     * implementation that overrides only the Array form still serves single orders.
     */
    suspend fun saveAsync(order: Order) = saveAsync(arrayOf(order))
    suspend fun deleteAsync(order: Order)
    suspend fun listAsync(): List<Order>?
    suspend fun updateAsync(orders: Array<Order>): Int
    /**
     * Same delegation as saveAsync(Order), passing on the Int the Array form returns.
     */
    suspend fun updateAsync(order: Order): Int = updateAsync(arrayOf(order))
    /**
     * closedOrder defaults to true, so a bare call passes true.
     */
    suspend fun closeCurrentOrderAsync(closedOrder: Boolean = true)

    /**
     * Overload pair: this form names the Order, while updateHasBillingObservation further down
     * takes only the flag. updateHasOfferToProcessingAsync is split the same way.
     */
    suspend fun updateHasBillingObservation(hasBillingObservation: Boolean, order: Order)

    suspend fun getAmountInCurrentOrderAsync(orderId: String, clientId: String, subsidiaryId: String): Int

    suspend fun updateHasOfferToProcessingAsync(isProcessing: Boolean, order: Order)

    suspend fun getClientIdFromOrderFindByOrderIdAndCompanyId(orderId: String, subsidiaryId: String): String
    /**
     * Counts over String start and end dates. This pair differs only in whether the order date or
     * the billing date is matched, and the billing-amount pair further down follows the same
     * split.
     */
    suspend fun getOrderAmountInDanteRangeUsingOrderDateAsync(startDate: String, endDate: String): Int
    suspend fun getOrderAmountInDanteRangeUsingBillingDateAsync(startDate: String, endDate: String): Int

    /**
     * Total-value counterparts of the counts above, returning Double instead of Int.
     */
    suspend fun getOrderTotalValueInDateRangeUsingBillingDateAsync(startDate: String, endDate: String): Double
    suspend fun getOrderTotalValueInDateRangeUsingOrderDateAsync(startDate: String, endDate: String): Double

    suspend fun getOrderShippingValue(orderId: String): Double
    suspend fun getOpenOrdersIdList(subsidiaryId: String, clientId: String): List<String>
    suspend fun updateHasOfferToProcessingAsync(isProcessing: Boolean)
    suspend fun getPaymentConditionIdInCurrentOrderAsync(orderId: String): String?
    suspend fun updateHasBillingObservation(hasBillingObservation: Boolean)
    suspend fun getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(subsidiaryId: String, clientId: String): Double
    /**
     * Takes clientId before subsidiaryId, the reverse of getOrder and setSelectedOrderAsync.
     */
    suspend fun getOpenOrderAsync(clientId: String, subsidiaryId: String): Order?
    suspend fun getOrderBillingClientListAsync(subsidiaryId: String): List<OrderBilledClient>
    suspend fun getBillingAmountInDateRangeUsingBillingDateAsync(startDate: String, endDate: String) : Int
    suspend fun getBillingAmountInDateRangeUsingOrderDateAsync(startDate: String, endDate: String) : Int
    /**
     * Returns a plain Double, unlike the nullable getters in this interface.
     */
    suspend fun getBillingPriceNonNullableAsync(orderId: String): Double
    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm): Int

    /**
     * The client's B2B open orders, fetched from the B2B service and stored locally (orders stored
     * before keep their imported flag); null when the service gives no answer.
     */
    suspend fun requestCloneOpenOrderB2B(request: RequestCloneOpenOrderToB2B): List<OpenOrderToCloneB2B>?
    suspend fun updateStatusOrderB2BAsync(request: RequestStatusCloneOpenOrderToB2B): ResponseStatusOrderB2B?
    suspend fun getOpenOrderToCloneInB2B(orderId: String): OpenOrderToCloneB2B?
    suspend fun updateAlreadyImportTag(openOrderToCloneB2B: OpenOrderToCloneB2B): Int
}
