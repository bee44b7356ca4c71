/*
 * Provides local storage and lookup of orders on top of OrderDao, adding null-to-zero defaults,
 * filtering and rounding to what the DAO returns. Many reads take the subsidiary from
 * globalValueUtils.safeSubsidiaryId instead of a parameter. Several methods read or change the
 * shared OrderInProgress.selectedOrder, so results depend on which order is currently in progress.
 * Deleting one order is a soft delete: flags are set, its items are marked, the row is updated,
 * the selection is cleared and an OrderDeletedEvent is posted. Finalizing persists the order and
 * its items, then starts a background coroutine that removes the client's other open orders and
 * this order's cart offers, item offers and escalated entries.
 */
package com.weltalix.prinomex.data.local.datasource.impl

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.OrderDeletedEvent
import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.data.local.dao.OrderDao
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderLocalDataSource
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderBilledClient
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferItemOfferRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.exception.CloseOrderWhenIsDeletedException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.sealedClasses.OrderStatusDescription
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Keeps no state of its own; shared state lives in OrderInProgress and globalValueUtils, and
 * deletions are announced through the injected EventBus.
 */
class OrderLocalDataSourceImpl(
    private val escalatedInOrderRepository: EscalatedInOrderRepository,
    private val orderItemOfferRepository: OfferItemOfferRepository,
    private val offerInOrderRepository: OfferInOrderRepository,
    private val eventBus: EventBus,
    private val orderDao: OrderDao,
    private val orderItemRepository: OrderItemRepository,
    private val globalValueUtils: GlobalValueUtils,
) : OrderLocalDataSource {

    /**
     * The subsidiary always comes from globalValueUtils.safeSubsidiaryId, not from the caller.
     */
    override suspend fun getOrdersOnDate(date: String): List<Order> =
        orderDao.getOrderListOnDate(date, globalValueUtils.safeSubsidiaryId)

    override suspend fun getSelectedOrder(): Order? =
        orderDao.getSelectedOrder(globalValueUtils.safeSubsidiaryId)

    override suspend fun getOrder(orderId: String, subsidiaryId: String, clientId: String) =
        orderDao.getOrder(orderId, subsidiaryId, clientId)

    /**
     * A null average from the DAO, for example when it finds no matching orders, becomes 0.0.
     */
    override suspend fun getAverageOrderAsync(clientId: String, subsidiaryId: String) =
        orderDao.getAverageOrder(clientId, subsidiaryId) ?: 0.0

    /**
     * The selected order's id is passed to the DAO, or an empty string when no order is selected;
     * a null total becomes 0.0.
     */
    override suspend fun getLastTotalOrderAsync(clientId: String, subsidiaryId: String) =
        orderDao.getLastTotalOrder(OrderInProgress.selectedOrder?.orderId.orEmpty(), clientId, subsidiaryId) ?: .0

    override suspend fun getEmptyOpenOrdersInClient(clientId: String, subsidiaryId: String): List<Order> {
        return orderDao.getEmptyOpenOrdersInClient(subsidiaryId, clientId)
    }

    /**
     * Loads the same list as loadAllOrdersForTheSelectedClient, then drops opened orders that have
     * no items.
     */
    override suspend fun getByClientItemsCountGreaterThanZero(clientId: String, subsidiaryId: String): List<Order> {
        val allByClientAsync = orderDao.getOrdersAndIgnoreRepeatedOrdersWithNotQuotation(subsidiaryId, clientId)
        return getFilteredOrderByHasItemsCount(allByClientAsync)
    }

    /**
     * Example: A (Opened, 0 items), B (Opened, 3 items) and C (another status, 0 items) give [B,
     * C]. minus removes every element equal to one in the filtered list and keeps the order of the
     * rest.
     */
    private fun getFilteredOrderByHasItemsCount(orderList: List<Order>): List<Order> {
        val openOrderWithNoItemsOrFailed = orderList
            .filter { (it.orderSituationType == OrderStatusType.Opened.type && it.itemsCount == 0) }
        return orderList.minus(openOrderWithNoItemsOrFailed)
    }

    override suspend fun loadAllOrdersForTheSelectedClient(subsidiaryId: String, clientId: String): List<Order> =
        orderDao.getOrdersAndIgnoreRepeatedOrdersWithNotQuotation(subsidiaryId = subsidiaryId, clientId = clientId)


    /**
     * Internal helper, not part of OrderLocalDataSource; getAllMinusOpenOrderWithEmptyCart filters
     * its result.
     */
    internal suspend fun getAllBySubsidiaryIdAsync(subsidiaryId: String): List<Order> {
        return orderDao.getBySubsidiaryAndIgnoreRepeatedOrdersWithNotQuotation(subsidiaryId = subsidiaryId)

    }

    override suspend fun getAllMinusOpenOrderWithEmptyCart(subsidiaryId: String): List<Order> {
        val ordersAll = getAllBySubsidiaryIdAsync(subsidiaryId)
        return getFilteredOrderByHasItemsCount(ordersAll)
    }

    /**
     * Returns true when the DAO changed at least one row, and false when no order matched the four
     * keys.
     */
    override suspend fun setSelectedOrderAsync(
        selected: Boolean,
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): Boolean = orderDao.setSelectedCurrentOrder(selected, orderId, subsidiaryId, clientId) > 0


    override suspend fun unSelectedAllAsync() {
        orderDao.unselectAll()
    }

    /**
     * The list is scoped to the current subsidiary through safeSubsidiaryId.
     */
    override suspend fun getStatusFilterAsync(): List<String> = orderDao.getStatusFilter(
        globalValueUtils.safeSubsidiaryId
    )

    /**
     * Upsert by trial, order by order: each order is inserted only when its update touched zero
     * rows.
     */
    override suspend fun saveAsync(order: Array<Order>) {
        order.forEach {
            // Each order gets its own DAO calls, so orders before one whose write throws stay
            // written.
            if (orderDao.update(it) == 0) {
                orderDao.insert(it)
            }
        }
    }

    override suspend fun insertAsync(order: Array<Order>) {
        orderDao.insert(*order)
    }

    /**
     * Returns the DAO's update result; finalizeOrderAsync and updateHasBillingObservation ignore
     * it.
     */
    override suspend fun updateAsync(orders: Array<Order>): Int =
        orderDao.update(*orders)

    override suspend fun listAsync(): List<Order> =
        orderDao.getAll()

    override suspend fun getPendingOrdersAsync(): List<Order> =
        orderDao.getPendingOrders()

    /**
     * Changes the caller's instance in place, so the caller also sees deleted = true, sent = false
     * and selected = false.
     */
    override suspend fun deleteAsync(order: Order) {
        order.apply {
            deleted = true
            sent = false
            selected = false
        }
        // Items are marked before the order row is written; the order itself is then updated with
        // its flags, not removed.
        orderItemRepository.markItemsForDeletionAsync(order.orderId)
        orderDao.update(order)
        // Clears the selection even when the deleted order was not the selected one.
        OrderInProgress.selectedOrder = null
        // Posted last, so subscribers see the updated row and no selected order.
        eventBus.post(OrderDeletedEvent())
    }

    override suspend fun deleteAsync(orderList: List<Order>) {
        // Unlike the single-order overload, this deletes rows through the DAO and does not set
        // flags, mark items or post an event.
        orderDao.delete(*orderList.toTypedArray())
    }

    override suspend fun getOpenOrderAsync(clientId: String, subsidiaryId: String): Order? =
        orderDao.getOpenOrderByClientId(clientId, subsidiaryId)

    override suspend fun getOrderShippingValue(orderId: String): Double =
        orderDao.getOrderShippingValue(orderId, globalValueUtils.safeSubsidiaryId)

    /**
     * A null amount from the DAO becomes 0.
     */
    override suspend fun getAmountInCurrentOrderAsync(
        orderId: String,
        clientId: String,
        subsidiaryId: String
    ) = orderDao.getAmountInCurrentOrder(orderId, clientId, subsidiaryId) ?: 0

    override suspend fun finalizeOrderAsync(
        order: Order,
        orderItemsList: List<OrderItem>,
        isFinish: Boolean,
        isSent: Boolean,
        situationDescription: String,
        typeSituation: Int
    ): Int {
        // The caller's order object is changed here; the same values are saved by the update just
        // below.
        order.apply {
            close = isFinish
            sent = isSent
            orderSituationDescription = situationDescription
            orderSituationType = typeSituation
        }
        updateAsync(arrayOf(order))
        // Sets the flag only in memory; the updateAsync call on the return line persists it.
        for (item in orderItemsList) item.sent = isSent
        // Creates a new scope on every call and does not wait for it, so this method can return
        // before the cleanup finishes, and cleanup failures go to
        // CoroutineExceptionHandlers.exceptionHandler instead of the caller.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
            // The ids are read from the order when the coroutine runs, not when it is launched.
            val orderId = order.orderId
            val clientId = order.clientId
            val subsidiaryId = order.subsidiaryId
            // Removes the client's other open orders and keeps the one being finalized.
            deletedAllOpenOrderNotIsOrderId(orderId, subsidiaryId, clientId)
            // Reads the offers still in this order's cart and deletes exactly that list.
            offerInOrderRepository.getListInCartAsync(orderId, subsidiaryId, clientId)
                .also { offerInOrderRepository.deleteOfferInOrder(it) }
            // Uses the ids of the items passed in; an empty item list gives an empty id list.
            orderItemsList
                .map { itemOrder -> itemOrder.orderItemId }
                .also { listItemsId ->
                    orderItemOfferRepository.findAndDeleteAsync(listItemsId, orderId, subsidiaryId)
                }
            escalatedInOrderRepository.deleteByOrderIdAsync(orderId, subsidiaryId, clientId)
        }
        // Returns what orderItemRepository.updateAsync returns for the items, not the result of
        // the order update.
        return orderItemRepository.updateAsync(*orderItemsList.toTypedArray())
    }

    /**
     * Only the deleted flag decides: a deleted order gets DeletedSent, and any other order gets
     * FinishedSent.
     */
    override fun getOrderSituationDescriptionWhenWhenSendingIsSuccessful(order: Order): String {
        return if (order.deleted) {
            OrderStatusDescription.DeletedSent.description
        } else {
            OrderStatusDescription.FinishedSent.description
        }
    }

    /**
     * Passes the Opened status type as the last argument; a null count becomes 0.
     */
    override suspend fun getOrderAmountInDanteRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String
    ): Int =
        orderDao.getOrderAmountInDanteRangeUsingOrderDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.Opened.type
        ) ?: 0

    override suspend fun getOrderAmountInDanteRangeUsingBillingDateAsync(
        startDate: String,
        endDate: String
    ): Int =
        orderDao.getOrderAmountInDanteRangeUsingBillingDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.Opened.type
        ) ?: 0

    /**
     * Has no null fallback, unlike the order-amount queries above, because the DAO result is used
     * directly as an Int.
     */
    override suspend fun getBillingAmountInDateRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String
    ): Int =
        orderDao.getBillingAmountInDateRangeUsingOrderDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.Opened.type
        )

    override suspend fun getBillingAmountInDateRangeUsingBillingDateAsync(
        startDate: String,
        endDate: String
    ): Int =
        orderDao.getBillingAmountInDateRangeUsingBillingDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.Opened.type
        )

    override suspend fun getOrderTotalValueInDateRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String
    ): Double =
        orderDao.getOrderTotalValueInDateRangeUsingOrderDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.Opened.type
        ) ?: 0.0

    override suspend fun getOrderTotalValueInDateRangeUsingBillingDateAsync(
        startDate: String,
        endDate: String
    ): Double =
        orderDao.getOrderTotalValueInDateRangeUsingBillingDate(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.Opened.type
        ) ?: 0.0

    /**
     * Counts the rows that getPendingOrdersAsync would list.
     */
    override suspend fun getPendingOrdersAmountAsync(): Int =
        orderDao.getPendingOrdersCount()

    override suspend fun getPaymentConditionIdInCurrentOrderAsync(orderId: String) =
        orderDao.getPaymentConditionIdInCurrentOrder(orderId, globalValueUtils.safeSubsidiaryId)

    /**
     * Uses the selected order's id, or an empty string when nothing is selected; returns the DAO's
     * Int result.
     */
    override suspend fun updatePaymentFormAsync(paymentForm: PaymentForm): Int {
        return orderDao.updatePaymentFormId(
            OrderInProgress.selectedOrder?.orderId.orEmpty(),
            paymentForm.paymentFormId, paymentForm.description
        )
    }

    override suspend fun getClientIdFromOrderFindByOrderIdAndCompanyId(orderId: String, subsidiaryId: String): String {
        return orderDao.getOrderByOnlyOrderIdAndCompanyId(orderId, subsidiaryId)
    }

    override suspend fun getOrderBillingClientListAsync(subsidiaryId: String): List<OrderBilledClient> =
        orderDao.getOrderBillingClientList(subsidiaryId)

    /**
     * The in-progress order uses the cached OrderInProgress.billingPriceNonNullable and skips the
     * database. Any other order is loaded with the current subsidiaryId and clientId from
     * globalValueUtils, so an order from another client is not found, and a missing order or null
     * price goes through nonNullable().
     */
    override suspend fun getBillingPriceNonNullableAsync(orderId: String): Double {
        return if (orderId == OrderInProgress.selectedOrderIdNonNullable) {
            OrderInProgress.billingPriceNonNullable
        } else {
            val subsidiaryId = globalValueUtils.subsidiaryId
            val clientId = globalValueUtils.clientId
            getOrder(orderId, subsidiaryId, clientId)?.billingPrice.nonNullable()
        }
    }

    /**
     * Does nothing when no order is selected.
     */
    override suspend fun updateHasBillingObservation(hasBillingObservation: Boolean) {
        val selectedOrder = OrderInProgress.selectedOrder
        selectedOrder?.let {
            updateHasBillingObservation(hasBillingObservation, it)
        }
    }

    override suspend fun updateHasBillingObservation(hasBillingObservation: Boolean, order: Order) {
        // Writes only when the value actually changes, so repeating the same value issues no
        // update.
        if (order.hasBillingObservation != hasBillingObservation) {
            order.hasBillingObservation = hasBillingObservation
            updateAsync(arrayOf(order))
        }
    }

    override suspend fun updateHasOfferToProcessingAsync(isProcessing: Boolean) {
        val selectedOrder = OrderInProgress.selectedOrder
        selectedOrder?.let {
            updateHasOfferToProcessingAsync(isProcessing, it)
        }
    }

    /**
     * Always writes, and goes through saveAsync, so the order is inserted when the update touches
     * no row.
     */
    override suspend fun updateHasOfferToProcessingAsync(isProcessing: Boolean, order: Order) {
        order.hasOfferToProcessing = isProcessing
        saveAsync(arrayOf(order))
    }

    /**
     * Works as a guard: returns normally for orders that are not deleted and throws
     * CloseOrderWhenIsDeletedException for deleted ones.
     */
    override fun checkThisOrderIsDeleted(order: Order) {
        if (order.deleted)
            throw CloseOrderWhenIsDeletedException()
    }

    override suspend fun getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(
        subsidiaryId: String,
        clientId: String
    ): Double {
        val total = orderDao.getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(subsidiaryId, clientId)
        // A null total from the DAO goes through nonNullable() before it is rounded by
        // getRoundedValueAndCorrectDecimalPlaces.
        return total.nonNullable().getRoundedValueAndCorrectDecimalPlaces()
    }

    override suspend fun getOpenOrdersIdList(subsidiaryId: String, clientId: String): List<String> =
        orderDao.getOpenOrdersIdList(subsidiaryId, clientId)

    override suspend fun deletedAllOpenOrder(ordersIdList: List<String>, subsidiaryId: String, clientId: String): Int =
        orderDao.deletedAllOpenOrder(ordersIdList, subsidiaryId, clientId)

    override suspend fun getAllEmptyOpenOrdersList(): List<Order> = orderDao.getAllEmptyOpenOrdersList()

    /**
     * The background cleanup in finalizeOrderAsync calls this with the id of the order being
     * finalized.
     */
    override suspend fun deletedAllOpenOrderNotIsOrderId(orderId: String, subsidiaryId: String, clientId: String) =
        orderDao.deletedAllOpenOrderNotIsOrderId(orderId, subsidiaryId, clientId)

    override suspend fun existsThisOrderIdInDB(newOrderId: String): Boolean {
        // True when the DAO counts one or more rows with this id.
        return orderDao.numberRowsThisOrderIdInDB(newOrderId) > 0
    }

}
