/*
 * Wraps OrderDao so callers can read and write orders for the current subsidiary and client,
 * taking those ids from globalValueUtils and the in-progress order from OrderInProgress. Closing
 * an order goes from closeCurrentOrderAsync through closeCurrentOrderLambda for the network call
 * and into finalizeOrderAsync. finalizeOrderAsync stamps the status and sent flag on the order and
 * its items, saves them, and then launches finalizeOrderLambda in the background. Two lists of
 * billed client ids are loaded into lateinit arrays on first use and reused by every later call on
 * the same instance.
 */
package com.weltalix.prinomex.model.repository

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.enums.OrderStatusDescription
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.events.OrderDeletedEvent
import com.weltalix.prinomex.exception.CloseOrderException
import com.weltalix.prinomex.exception.CloseOrderWhenIsDeletedException
import com.weltalix.prinomex.extensions.find
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderBilledClient
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.dao.OrderDao
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.NetworkServiceProvider
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Collaborators marked internal rather than private are visible across the module, and
 * closeCurrentOrderLambda, sentOrdersLambda and finalizeOrderLambda each receive this instance as
 * orderRepository.
 */
class OrderRepository(
    private val appParamsRepository: AppParamsRepository,
    internal val networkServiceProvider: NetworkServiceProvider,
    internal val escalatedInOrderRepository: EscalatedInOrderRepository,
    internal val orderItemOfferRepository: OrderItemOfferRepository,
    internal val offerInOrderRepository: OfferInOrderRepository,
    private val eventBus: EventBus,
    private val orderDao: OrderDao,
    internal val orderItemRepository: OrderItemRepository,
    internal val globalValueUtils: GlobalValueUtils
) {

    /**
     * Client ids loaded once by getIsClientIdHasBilledOrderInLast30DaysAsync from the
     * previous-fortnight date window. Nothing in this class resets it, so later changes to those
     * app params do not reach it on this instance.
     */
    private lateinit var recentClientWith30DayBilledOrders: AtomicReferenceArray<String>

    /**
     * Client ids loaded once by getIsClientIdHasBilledOrderInLast15DaysAsync from the
     * current-fortnight date window, through the same DAO query that fills the 30-day list.
     */
    private lateinit var clientsThatHasBilledOrderInLast15Days: AtomicReferenceArray<String>

    suspend fun saveAsync(vararg order: Order) {
        // Upsert: an update that touches 0 rows means the order is new, so it is inserted. Each
        // order is checked on its own, so a mix of existing and new orders is saved in full.
        order.forEach {
            if (orderDao.update(it) == 0) {
                orderDao.insert(it)
            }
        }
    }

    /**
     * Returns the number of rows the DAO updated, and saveAsync relies on 0 meaning no matching
     * row exists.
     */
    suspend fun updateAsync(vararg order: Order): Int {
        return orderDao.update(*order)
    }

    /**
     * Targets OrderInProgress.selectedOrder. With no order selected, the empty fallback id is sent
     * to the DAO instead of failing.
     */
    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm): Int {
        val order = OrderInProgress.selectedOrder
        val orderId = order?.orderId ?: ""
        return orderDao.updatePaymentFormId(orderId, paymentForm.paymentFormId, paymentForm.description)
    }

    suspend fun hasOpenOrderAsync(clientId: String): Order? {
        return orderDao.getHasOrderByClientId(clientId, globalValueUtils.safeSubsidiaryId)
    }

    /**
     * True when at least one row changed. The current subsidiary and client ids are passed along
     * with the order id.
     */
    suspend fun setSelectedOrderAsync(selected: Boolean, orderId: String): Boolean {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        val clientId = globalValueUtils.clientId
        return orderDao.setSelectedCurrentOrder(selected, orderId, subsidiaryId, clientId) > 0
    }

    suspend fun unSelectedAllAsync() {
        orderDao.unselectAll()
    }

    suspend fun getOrderTotalAsync(orderId: String): Double {
        return orderDao.getTotalOrder(orderId)
    }

    suspend fun listAsync(): List<Order> {
        return orderDao.getAll()
    }

    /**
     * Soft delete: the row is kept with deleted set and sent and selected cleared. The flags are
     * set in memory first so the single update persists all three.
     */
    suspend fun deleteAsync(order: Order) {
        with(order) {
            deleted = true
            sent = false
            selected = false
        }

        // Items are marked through orderItemRepository before the order row itself is updated.
        orderItemRepository.markItemsForDeletionAsync(order.orderId)
        orderDao.update(order)
        // The in-progress selection is cleared whether or not the deleted order was the selected
        // one, and subscribers are then told through OrderDeletedEvent.
        OrderInProgress.selectedOrder = null
        eventBus.post(OrderDeletedEvent())
    }

    suspend fun getAllBySubsidiaryAsync(): List<Order> {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        return orderDao.getBySubsidiary(subsidiaryId)
    }

    /**
     * Drops orders that are still opened with no items. Example: of 5 orders, 2 opened with
     * itemsCount 0 and 1 opened with 3 items, the result keeps 3.
     */
    suspend fun getAllBySubsidiaryMinusOpenOrderWithEmptyCart(): List<Order> {
        val allOrders = getAllBySubsidiaryAsync()
        val openedAndEmptyOrdersToRemove = allOrders.filter {
            it.orderSituationType == OrderStatusType.OPENED.type && it.itemsCount == 0
        }
        return allOrders.minus(openedAndEmptyOrdersToRemove)
    }

    suspend fun getStatusFilterAsync(): List<String> {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        return orderDao.getStatusFilter(subsidiaryId)
    }

    /**
     * Start and end dates come from app params, and a missing param yields an empty string. The
     * params are read on every call, but only the first call uses them to build the cache.
     */
    suspend fun getIsClientIdHasBilledOrderInLast15DaysAsync(clientId: String): Boolean {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        val appParams = appParamsRepository.getAllAsync()
        val currentFortnightMonthStartDate =
            appParams.find { it.keyId == AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_START_DATE.type }?.value ?: ""
        val currentFortnightMonthEndDate =
            appParams.find { it.keyId == AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_END_DATE.type }?.value ?: ""

        // Only the first call on this instance queries the DAO, so the window is whatever the
        // params held at that moment.
        if (!::clientsThatHasBilledOrderInLast15Days.isInitialized) {
            val clientIdThatHasBilledOrderInLast15Days = orderDao.getClientIdThatHasBilledOrderInLast30Days(
                subsidiaryId,
                currentFortnightMonthStartDate,
                currentFortnightMonthEndDate
            )
            clientsThatHasBilledOrderInLast15Days =
                AtomicReferenceArray(clientIdThatHasBilledOrderInLast15Days.toTypedArray())
        }
        // Linear scan of the cached ids, and any non-null match counts as billed.
        val clientIdMatchIndex = clientsThatHasBilledOrderInLast15Days.find { it == clientId }
        return clientIdMatchIndex != null
    }

    /**
     * Same pattern as the 15-day check but with the previous-fortnight params and its own cache.
     */
    suspend fun getIsClientIdHasBilledOrderInLast30DaysAsync(clientId: String): Boolean {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        val appParams = appParamsRepository.getAllAsync()
        val previousFortnightMonthStartDate =
            appParams.find { it.keyId == AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_START_DATE.type }?.value ?: ""
        val previousFortnightMonthEndDate =
            appParams.find { it.keyId == AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_END_DATE.type }?.value ?: ""

        if (!::recentClientWith30DayBilledOrders.isInitialized) {
            val clientsThatHasBilledOrderInLast30Days =
                orderDao.getClientIdThatHasBilledOrderInLast30Days(
                    subsidiaryId,
                    previousFortnightMonthStartDate,
                    previousFortnightMonthEndDate
                )
            recentClientWith30DayBilledOrders =
                AtomicReferenceArray(clientsThatHasBilledOrderInLast30Days.toTypedArray())
        }
        val clientIdMatchIndex = recentClientWith30DayBilledOrders.find { it == clientId }
        return clientIdMatchIndex != null
    }

    /**
     * The default clientId is read from globalValueUtils on each call, not when the repository is
     * built.
     */
    suspend fun hasClientIdThatHasBilledOrderToday(clientId: String = globalValueUtils.clientId): Boolean {
        return orderDao.hasClientIdThatHasBilledOrderToday(globalValueUtils.safeSubsidiaryId, clientId)
    }

    /**
     * Passes the selected order's id (empty when none is selected) with the given client and
     * subsidiary, and a null result from the DAO becomes 0.0.
     */
    suspend fun getLastTotalOrderAsync(clientId: String, subsidiaryId: String): Double {
        val order = OrderInProgress.selectedOrder
        val orderId = order?.orderId ?: ""
        return orderDao.getLastTotalOrder(orderId, clientId, subsidiaryId) ?: 0.0
    }

    /**
     * A null average from the DAO, such as when the query finds nothing, becomes 0.0.
     */
    suspend fun getAverageOrderAsync(clientId: String, subsidiaryId: String): Double {
        return orderDao.getAverageOrder(clientId, subsidiaryId) ?: 0.0
    }

    /**
     * Guard used by closeCurrentOrderAsync so a soft-deleted order is never finalized.
     */
    private fun checkThisOrderIsDeleted(order: Order) {
        if (order.deleted) {
            throw CloseOrderWhenIsDeletedException()
        }
    }

    /**
     * closedOrder is passed to finalizeOrderAsync as isFinish and also decides whether the user is
     * notified. Every path that reaches finalizeOrderAsync records CLOSED as the status type, and
     * only a successful response whose body status is true marks the order as sent.
     */
    suspend fun closeCurrentOrderAsync(closedOrder: Boolean = true) {
        // This check sits outside the try block, so a client mismatch surfaces as a plain
        // Exception rather than a CloseOrderException. When no order is selected, this check
        // passes.
        if (OrderInProgress.selectedOrder != null && OrderInProgress.selectedOrder?.clientId != globalValueUtils.clientId) {
            throw Exception("CLIENTE INCONCISTENTE")
        }
        // Any exception inside this block is replaced by a CloseOrderException with a localized
        // message, and the original exception is not attached. That includes
        // CloseOrderWhenIsDeletedException and network or DAO failures.
        try {
            // With no selected order the method returns quietly without any notification.
            val orderSelected = OrderInProgress.selectedOrder ?: return
            checkThisOrderIsDeleted(orderSelected)

            val orderItemsList = orderItemRepository.getAllOrderItemsByOrderIdAsync(orderSelected)

            if (ConnectionState.internetIsAvailable) {
                // The network call runs on the IO dispatcher, and the method resumes in the
                // caller's context to finalize.
                val response = withContext(Dispatchers.IO) {
                    closeCurrentOrderLambda(
                        orderSelected = orderSelected,
                        orderItensList = orderItemsList,
                        orderRepository = this@OrderRepository,
                        closedOrder = closedOrder
                    )
                }
                if (response.isSuccessful) {
                    // A missing body or missing status is treated the same as false, so the order
                    // is closed as FINISH_NOT_SENT.
                    val responseSentOrder = response.body()?.status ?: false
                    if (responseSentOrder) {
                        finalizeOrderAsync(
                            orderSelected,
                            orderItemsList,
                            closedOrder,
                            true,
                            OrderStatusDescription.FINISH_SENT.description,
                            OrderStatusType.CLOSED.type
                        )
                        if (closedOrder) OrderInProgress.notifyOrderClosed(R.string.order_closed_msg)
                    } else {
                        finalizeOrderAsync(
                            orderSelected,
                            orderItemsList,
                            closedOrder,
                            false,
                            OrderStatusDescription.FINISH_NOT_SENT.description,
                            OrderStatusType.CLOSED.type
                        )
                        if (closedOrder) OrderInProgress.notifyOrderClosed(R.string.order_closed_with_error_not_send_msg)
                    }
                } else {
                    finalizeOrderAsync(
                        orderSelected,
                        orderItemsList,
                        closedOrder,
                        false,
                        OrderStatusDescription.FINISH_NOT_SENT.description,
                        OrderStatusType.CLOSED.type
                    )
                    if (closedOrder) OrderInProgress.notifyOrderClosed(R.string.order_closed_not_send_msg)
                }
            } else {
                // Offline path: sent is cleared and saved before finalizing, and
                // finalizeOrderAsync then saves the same flags again along with the status.
                OrderInProgress.selectedOrder?.sent = false
                OrderInProgress.selectedOrder?.let {
                    orderDao.update(it)
                }
                finalizeOrderAsync(
                    OrderInProgress.selectedOrder ?: throw NullPointerException(),
                    orderItemsList,
                    closedOrder,
                    false,
                    OrderStatusDescription.FINISH_NOT_SENT.description,
                    OrderStatusType.CLOSED.type
                )
                if (closedOrder) OrderInProgress.notifyOrderClosed(R.string.order_closed_not_send_msg)
            }
        } catch (e: Exception) {
            throw CloseOrderException(
                App.context!!.getString(R.string.close_order_exception_msg),
                ExceptionsErrorCodes.CLOSE_ORDER_EXCEPTION.errorCode
            )
        }
    }

    suspend fun getOrderShippingValue(orderId: String): Double {
        return orderDao.getOrderShippingValue(orderId, globalValueUtils.safeSubsidiaryId)
    }

    /**
     * Each order is launched in the process lifecycle scope on IO, so the jobs are not children of
     * the caller's scope. Exceptions go to dumpsterExceptionHandler instead of the caller. The
     * shared job list is also handed to sentOrdersLambda.
     */
    suspend fun sentOrdersAsync(orders: Array<Order>) {
        val coroutineJobs: MutableList<Job> = mutableListOf()
        orders.forEach { order ->
            coroutineJobs += (ProcessLifecycleOwner.get().lifecycleScope + Dispatchers.IO).launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                sentOrdersLambda(
                    order = order,
                    orderRepository = this@OrderRepository,
                    coroutineJobs = coroutineJobs
                )
            }
            // This join runs inside the loop, so every job launched so far finishes before the
            // next order starts. For orders A, B and C, A completes before B is launched.
            coroutineJobs.forEach {
                it.join()
            }
        }
    }

    /**
     * Saves the order first, then flags the items in memory, then launches finalizeOrderLambda,
     * and finally updates the items. The return value is the count of item rows the item update
     * changed.
     */
    internal suspend fun finalizeOrderAsync(
        order: Order,
        orderItemsList: List<OrderItem>,
        isFinish: Boolean,
        isSent: Boolean,
        situationDescription: String,
        typeSituation: Int
    ): Int {
        order.close = isFinish
        order.sent = isSent
        order.orderSituationDescription = situationDescription
        order.orderSituationType = typeSituation
        updateAsync(order)
        orderItemsList.forEach { item ->
            item.sent = isSent
        }
        // Fire-and-forget: the lambda is not awaited, so it may run before or after the item
        // update below. Its failures reach exceptionHandler, not this caller.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            finalizeOrderLambda(this@OrderRepository, order, orderItemsList)
        }
        return orderItemRepository.updateAsync(*orderItemsList.toTypedArray())
    }

    /**
     * A deleted order that was sent is described as DELETED_SENT, and any other order as
     * FINISH_SENT.
     */
    internal fun getOrderSituationDescriptionWhenWhenSendingIsSuccessful(order: Order): String {
        return if (order.deleted) {
            OrderStatusDescription.DELETED_SENT.description
        } else {
            OrderStatusDescription.FINISH_SENT.description
        }
    }

    /**
     * A null count from the DAO becomes 0.
     */
    suspend fun getAmountInCurrentOrderAsync(orderId: String, clientId: String, subsidiaryId: String): Int {
        return orderDao.getAmountInCurrentOrder(orderId, clientId, subsidiaryId) ?: 0
    }

    suspend fun getPaymentConditionIdInCurrentOrderAsync(orderId: String): String {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        return orderDao.getPaymentConditionIdInCurrentOrder(orderId, subsidiaryId)
    }

    /**
     * This and the five range queries below pass the given dates together with the current
     * subsidiary id and OrderStatusType.OPENED.type. They differ only in whether the order date or
     * the billing date is used, and whether a count or a total value is returned.
     */
    suspend fun getOrderAmountInDanteRangeUsingOrderDateAsync(startDate: String, endDate: String): Int {
        return orderDao.getOrderAmountInDanteRangeUsingOrderDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.OPENED.type
        )
    }

    suspend fun getOrderAmountInDanteRangeUsingBillingDateAsync(startDate: String, endDate: String): Int {
        return orderDao.getOrderAmountInDanteRangeUsingBillingDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.OPENED.type
        )
    }

    suspend fun getBillingAmountInDateRangeUsingOrderDateAsync(startDate: String, endDate: String): Int {
        return orderDao.getBillingAmountInDateRangeUsingOrderDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.OPENED.type
        )
    }

    suspend fun getBillingAmountInDateRangeUsingBillingDateAsync(startDate: String, endDate: String): Int {
        return orderDao.getBillingAmountInDateRangeUsingBillingDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.OPENED.type
        )
    }

    suspend fun getOrderTotalValueInDateRangeUsingOrderDateAsync(startDate: String, endDate: String): Double {
        return orderDao.getOrderTotalValueInDateRangeUsingOrderDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.OPENED.type
        )
    }

    suspend fun getOrderTotalValueInDateRangeUsingBillingDateAsync(startDate: String, endDate: String): Double {
        return orderDao.getOrderTotalValueInDateRangeUsingBillingDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.OPENED.type
        )
    }

    /**
     * The subsidiary default is read from globalValueUtils on each call.
     */
    suspend fun getClientLastPurchaseDateAsync(
        clientId: String,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): String {
        return orderDao.getClientLastPurchaseDate(clientId, subsidiaryId)
    }

    suspend fun getClientLastPurchaseValueAsync(clientId: String): Double {
        return orderDao.getClientLastPurchaseValue(clientId, globalValueUtils.safeSubsidiaryId)
    }

    suspend fun getPendingOrdersAmountAsync(): Int {
        return orderDao.getPendingOrdersCount()
    }

    suspend fun getPendingOrdersAsync(): List<Order> {
        return orderDao.getPendingOrders()
    }

    /**
     * Both defaults are read at call time, and the result is null when the DAO finds no matching
     * order.
     */
    suspend fun getOrder(orderId: String, subsidiaryId: String = globalValueUtils.safeSubsidiaryId, clientId: String = globalValueUtils.clientId): Order? {
        return orderDao.getOrder(orderId, subsidiaryId, clientId)
    }

    suspend fun getOrdersOnDate(date: String): List<Order> {
        return orderDao.getOrderListOnDate(date, globalValueUtils.safeSubsidiaryId)
    }

    suspend fun cleanOrderQuotation() {
        orderDao.cleanOrderQuotation()
    }

    suspend fun getOrderBillingClientListAsync(subsidiaryId: String = globalValueUtils.safeSubsidiaryId): List<OrderBilledClient> {
        return orderDao.getOrderBillingClientList(subsidiaryId)
    }

    /**
     * If the id matches the in-progress order, the price comes from OrderInProgress instead of the
     * database. Otherwise the order is loaded, and a missing order or null price goes through
     * nonNullable.
     */
    suspend fun getBillingPriceNonNullableAsync(orderId: String): Double {
        return if (OrderInProgress.selectedOrderIdNonNullable == orderId) {
            OrderInProgress.getBillingPriceNonNullable()
        } else {
            getOrder(orderId)?.billingPrice.nonNullable()
        }
    }
}
