/*
 * Serves as the order repository: most calls go straight to the local order data source, and the
 * rest send orders to a remote endpoint or fetch B2B open orders. To close the order in progress,
 * closeCurrentOrderAsync reads OrderInProgress.selectedOrder, checks it against
 * globalValueUtils.clientId, gets a request from sendServiceSendOrder, executes it, and then
 * records the result through finalizeOrderAsync. sendOrdersAsync takes the same route for a batch
 * of stored orders, but it only finalizes the orders the server accepts with a true status. The
 * B2B clone flow fetches from a lazily built remote source, maps the response, and stores it in a
 * separate local data source.
 */
package com.weltalix.prinomex.data.repository

import android.os.Build
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderToCloneInB2BLocalDataSource
import com.weltalix.prinomex.data.mapper.MapperAllOpenOrderToCloneB2BRawData
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.remote.datasource.impl.OrderRemoteDataSourceImpl
import com.weltalix.prinomex.data.remote.datasource.impl.abstraction.OrderRemoteDataSource
import com.weltalix.prinomex.data.remote.request.order.RequestCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.request.order.RequestStatusCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseStatusOrderB2B
import com.weltalix.prinomex.data.remote.request.RequestSaveOrder
import com.weltalix.prinomex.data.remote.response.dto.ResponseSentOrder
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderBilledClient
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.exception.CloseOrderException
import com.weltalix.prinomex.exception.CurrentClientNotEqualsInOpenOrderExceptionLog
import com.weltalix.prinomex.exception.ErrorBodyOnSendCurrentOrderException
import com.weltalix.prinomex.exception.ErrorBodyOnSendOrdersException
import com.weltalix.prinomex.exception.NegativeStatusOnSendCurrentOrderException
import com.weltalix.prinomex.exception.NegativeStatusOnSendOrdersException
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.sealedClasses.OrderStatusDescription
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Call

/**
 * Most of its dependencies come in through the constructor; the B2B clone store is injected by
 * Koin, which is why the class also implements KoinComponent.
 */
class OrderRepositoryImpl(
    private val networkServiceProvider: NetworkServiceProvider,
    private val orderItemRepository: OrderItemRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val orderLocalDataSource: OrderLocalDataSource,
    private val appParamsRepository: AppParamsRepository,
    private val globalValueRepository: GlobalValueRepository
): OrderRepository, KoinComponent {
    /**
     * Koin's inject() resolves this on first access, so Koin must be started before any B2B clone
     * method runs.
     */
    private val orderToCloneInB2BLocalDataSource: OrderToCloneInB2BLocalDataSource by inject()
    /**
     * Created once, on the first B2B call, from the B2B order API. The send-order service is
     * separate and is built fresh on every call in sendServiceSendOrder.
     */
    private val orderRemoteDataSource: OrderRemoteDataSource by lazy {
        OrderRemoteDataSourceImpl(networkServiceProvider.getOrderApiB2B())
    }

    /**
     * saveAsync, insertAsync and updateAsync pass the array through unchanged; any difference
     * between saving, inserting and updating is decided by the local data source.
     */
    override suspend fun saveAsync(order: Array<Order>) = orderLocalDataSource.saveAsync(order)

    override suspend fun insertAsync(order: Array<Order>) = orderLocalDataSource.insertAsync(order)

    override suspend fun updateAsync(orders: Array<Order>) = orderLocalDataSource.updateAsync(orders)

    override suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) = orderLocalDataSource.updatePaymentFormAsync(paymentForm)

    /**
     * Returns null when the local data source finds no open order for this client and subsidiary
     * pair.
     */
    override suspend fun getOpenOrderAsync(clientId: String, subsidiaryId: String): Order? {
        return orderLocalDataSource.getOpenOrderAsync(clientId, subsidiaryId)
    }

    override suspend fun setSelectedOrderAsync(
        selected: Boolean,
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): Boolean {
        return orderLocalDataSource.setSelectedOrderAsync(selected, orderId, subsidiaryId, clientId)
    }

    /**
     * Both send paths update local state only through this wrapper; it passes through the Int
     * returned by the local data source.
     */
    private suspend fun finalizeOrderAsync(
        order: Order,
        orderItemsList: List<OrderItem>,
        isFinish: Boolean,
        isSent: Boolean,
        situationDescription: String,
        typeSituation: Int
    ): Int {
        return orderLocalDataSource.finalizeOrderAsync(order, orderItemsList, isFinish, isSent, situationDescription, typeSituation)
    }

    /**
     * Not a suspend function, so it runs on the caller's thread; the close path calls it before
     * loading items or doing any network work.
     */
    private fun checkThisOrderIsDeleted(order: Order) {
        return orderLocalDataSource.checkThisOrderIsDeleted(order)
    }

    /**
     * Only sendOrdersAsync uses this, after a positive server status, so batch sends take their
     * description from the local data source, while the close path uses the fixed FinishedSent
     * value.
     */
    private fun getOrderSituationDescriptionWhenWhenSendingIsSuccessful(order: Order): String {
        return orderLocalDataSource.getOrderSituationDescriptionWhenWhenSendingIsSuccessful(order)
    }

    /**
     * Has no override, so it is not part of OrderRepository and can only be reached through the
     * concrete type.
     */
    suspend fun getOrdersOnDate(date: String): List<Order> {
        return orderLocalDataSource.getOrdersOnDate(date)
    }

    /**
     * closedOrder has three effects: it is sent as the request's close flag, it is passed to
     * finalizeOrderAsync as isFinish, and it decides whether the seller gets notified. Every
     * outcome of the send is still finalized locally with OrderStatusType.Closed.
     */
    override suspend fun closeCurrentOrderAsync(closedOrder: Boolean) {
        // Guards against finalizing an order that belongs to a client other than the one currently
        // selected in globalValueUtils; the mismatch is logged with both clients and the order
        // before throwing.
        if (OrderInProgress.selectedOrder != null) {
            val selectedOrder = OrderInProgress.selectedOrder
            if (selectedOrder?.clientId != globalValueUtils.clientId) {
                SafeCrashlytics.logExceptionWhenNotNull(
                    CurrentClientNotEqualsInOpenOrderExceptionLog(
                        clientId = globalValueUtils.clientId,
                        client = globalValueUtils.client,
                        order = OrderInProgress.selectedOrder
                    ))
                // This is thrown before the try block, so it reaches the caller as a plain
                // Exception and is not converted to CloseOrderException.
                throw Exception("CLIENTE INCONCISTENTE")
            }
        }

        try{

            // With no selected order the method returns quietly: nothing is sent, finalized or
            // notified.
            val order = OrderInProgress.selectedOrder ?: return
            checkThisOrderIsDeleted(order)
            // Items are loaded once and reused for the request, for the log messages and for
            // finalizeOrderAsync, so all three see the same list.
            val orderItemList = orderItemRepository.getAllOrderItemsByOrderIdAsync(order)

            // Each branch below assigns these four vals exactly once, and the compiler rejects any
            // path that leaves one unassigned, so a new branch must set all four.
            val isSend: Boolean
            val orderStatusDescription: OrderStatusDescription
            val orderStatusType: OrderStatusType
            val message: String

            /**Verifica se a a internet está disponível. Se não houver conexão de internet, o pedido
             * atual não será enviado*/

            if (!ConnectionState.internetIsAvailable) {
                // Offline branch: no request is built, and the order is recorded as
                // FinishedNotSent with the "closed, not sent" message.
                isSend = false
                orderStatusDescription = OrderStatusDescription.FinishedNotSent
                orderStatusType = OrderStatusType.Closed
                message = App.context.getStringNonNullable(R.string.order_closed_not_send_msg)
            } else {
                /** Se houver conexão, chamar o WebService de envio de pedido atual*/
                val responseSentOrder = sendServiceSendOrder(order, orderItemList, closedOrder, false).execute()
                // The call on the previous line ran synchronously through execute(); Retrofit's
                // body() is null for non-2xx responses, so a 500 reply reaches the final else
                // branch below.
                val body = responseSentOrder.body()

                /**Verifica se o WebService retornou o response esperado. Se o corpo do response
                 * estiver vazio ou a resposta não for de sucesso, houve erro no servidor*/
                if (body != null && responseSentOrder.isSuccessful) {

                    /** e o response tem status true?*/
                    if (body.status) {
                        // Only this path marks the order as sent: HTTP success, a non-null body
                        // and body.status true.
                        isSend = true
                        orderStatusDescription = OrderStatusDescription.FinishedSent
                        orderStatusType = OrderStatusType.Closed
                        message = App.context.getStringNonNullable(R.string.order_closed_msg)
                    } else { /** O end-point respondeu com status false (Erro no WebService)*/
                        // HTTP success but body.status false, for example a 200 reply whose status
                        // is false. The order becomes FinishedNotSent, and the message is
                        // formatted with the body object as its argument.
                        isSend = false
                        orderStatusDescription = OrderStatusDescription.FinishedNotSent
                        orderStatusType = OrderStatusType.Closed
                        message = App.context.getStringNonNullable(R.string.order_closed_status_negative_on_send_msg, body)

                        SafeCrashlytics.logException(
                            NegativeStatusOnSendCurrentOrderException(
                                "${order} - ${orderItemList}"
                            )
                        )
                    }
                } else {
                    // Covers a non-2xx response or a missing body; the log uses errorBody()'s
                    // string form, not its content.
                    isSend = false
                    orderStatusDescription = OrderStatusDescription.FinishedNotSent
                    orderStatusType = OrderStatusType.Closed
                    message = App.context.getStringNonNullable(R.string.order_closed_server_failed_on_send_msg)

                    SafeCrashlytics.logException(
                        ErrorBodyOnSendCurrentOrderException(
                            "ErrorBody: ${responseSentOrder.errorBody()} - ${order} - ${orderItemList}"
                        )
                    )
                }
            }

            /**Atualiza a situação do pedido localmente*/
            finalizeOrderAsync(
                order,
                orderItemList,
                closedOrder,
                isSend,
                orderStatusDescription.description,
                orderStatusType.type
            )

            // finalizeOrderAsync has already run at this point for every outcome; only the
            // notification to the seller depends on closedOrder.
            if (closedOrder) {
                /**Exibe uma informação pro vendedor*/
                OrderInProgress.notifyOrderClosed(message)
            }
        }catch (e: Exception) {
            // Any failure inside the try, including an IOException from execute() or an error from
            // the local data source, reaches the caller only as CloseOrderException with the
            // localized message and its error code.
            throw CloseOrderException(
                App.context.getStringNonNullable(R.string.close_order_exception_msg),
                ExceptionsErrorCodes.CloseOrderException.errorCode)
        }
    }

    /**
     * Builds the send request but does not run it; each caller has to call execute() on the
     * returned Call.
     */
    private suspend fun sendServiceSendOrder(
        order: Order,
        orderItemList: List<OrderItem>,
        close: Boolean,
        deleted: Boolean
    ): Call<ResponseSentOrder> {
        // The database reads and the service creation run on the IO dispatcher; execute() runs
        // later, in the caller's context.
        return withContext(Dispatchers.IO){

            // The first GlobalValue row supplies the firebaseToken that is sent with the order.
            val globalValues: GlobalValue = globalValueRepository.getFirstAsync()
            // Both counts are computed from the same item list that travels in the request, so
            // they agree with its contents.
            val selectedItemsCount = getSellingItemsCount(orderItemList)
            val promotionItemsCount = getSubsidizedItemsCount(orderItemList)
            // URL and port are read from app params on every send, so a changed value takes effect
            // on the next order without a restart.
            val urlSendOrder = appParamsRepository.getUrlSendOrder()
            val portSendOrder = appParamsRepository.getPortSendOrder()

            // A new service instance is requested for each order, using the current URL and port.
            val apiService = networkServiceProvider.getServiceSendOrder(
                urlSendOrder,
                portSendOrder
            )

            // All arguments are positional, so their order must match the RequestSaveOrder
            // constructor exactly; swapping two String or Boolean arguments would still compile
            // and send wrong fields. The device field is Build.BRAND and Build.MODEL joined by a
            // single space.
            val requestSaveOrder = RequestSaveOrder(
                order.subsidiaryId,
                order.orderId,
                order.userId,
                order.userEmail,
                order.orderDate,
                order.clientId,
                order.paymentConditionId,
                order.paymentFormId,
                order.shippingValue,
                true,
                false,
                order.observation,
                close,
                "1.0.28.9",
                Build.BRAND + " " + Build.MODEL,
                deleted,
                order.billingPrice,
                orderItemList,
                order.hasBillingObservation,
                order.hasOfferToProcessing,
                order.itemsCount,
                selectedItemsCount,
                promotionItemsCount,
                globalValues.firebaseToken
            )

            /**Retorna a chamada de envio sem executá-la*/
            val sendOrder = apiService.sendOrder(requestSaveOrder)
            // Returns the Call without executing it.
            return@withContext sendOrder
        }
    }

    /**
     * Counts the distinct non-subsidized items, using OrderItem's equals; any exception gives 0.
     * Example: items A and B unsubsidized plus C subsidized gives 2.
     */
    private fun getSellingItemsCount(orderItems: List<OrderItem>): Int {
        return try {
            orderItems.asSequence().filterNot { it.subsidized }.distinct().count()
        } catch (ex: Exception) {
            0
        }
    }

    /**
     * The subsidized counterpart of getSellingItemsCount; for the same three items A, B and C it
     * returns 1, and on any exception it returns 0.
     */
    private fun getSubsidizedItemsCount(orderItems: List<OrderItem>): Int {
        return try {
            orderItems.asSequence().filter { it.subsidized }.distinct().count()
        } catch (ex: Exception) {
            0
        }
    }

    /**
     * Sends every stored order with its own close and deleted flags, and finalizes only those the
     * server accepts with status true. withContext returns only after its launched child finishes,
     * so the orders are sent one after another in array order.
     */
    override suspend fun sendOrdersAsync(orders: Array<Order>) {
        // Keeps the launched job of each order; the loop below joins every job collected so far.
        val orderJobList = arrayListOf<Job>()
        orders.forEach { order ->
            withContext(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                // Each order's send runs in its own child job on the IO dispatcher, with the
                // dumpster handler in its context.
                orderJobList.add(launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler){
                    val orderItemList = orderItemRepository.getAllOrderItemsByOrderIdAsync(order)
                    // Unlike the close path, which always sends deleted as false, here the order's
                    // stored close and deleted flags are sent.
                    val responseSentOrder = sendServiceSendOrder(
                        order,
                        orderItemList,
                        order.close,
                        order.deleted
                    ).execute()
                    val body = responseSentOrder.body()

                    /**Verifica se o WebService retornou o response esperado*/
                    if (body != null && responseSentOrder.isSuccessful) {

                        // A successful HTTP response can still carry status false, which is
                        // handled in the else branch.
                        val isSend = body.status

                        if (isSend) {
                            // Accepted orders are finalized with isSent true, their existing
                            // orderSituationType, and a description chosen by the local data
                            // source.
                            val orderSituationDescription =
                                getOrderSituationDescriptionWhenWhenSendingIsSuccessful(order)

                            finalizeOrderAsync(
                                order,
                                orderItemList,
                                order.close,
                                true,
                                orderSituationDescription,
                                order.orderSituationType
                            )
                        } else {
                            // With status false the order is only logged and is not finalized, so
                            // its local record stays as it was.
                            SafeCrashlytics.logException(
                                NegativeStatusOnSendOrdersException(
                                    "${order} - ${orderItemList}"
                                )
                            )
                        }
                    }

                    // The error body is logged whenever it exists, independently of the branches
                    // above; this log uses its string form, not its text.
                    if (responseSentOrder.errorBody() != null) {
                        SafeCrashlytics.logException(
                            ErrorBodyOnSendOrdersException(
                                "ErrorBody: ${responseSentOrder.errorBody()} - ${order} - ${orderItemList}"))
                    }

                    // A missing body or a non-2xx reply ends this order's job with
                    // CloseOrderException. Before the throw, the also block logs that exception,
                    // then reads the error body text and logs it as the extra of a second
                    // CloseOrderException. Example: an HTTP 400 with a JSON error produces the
                    // ErrorBodyOnSendOrders log, the plain CloseOrderException log, the log with
                    // the JSON text, and then the throw.
                    if (body == null || !responseSentOrder.isSuccessful) throw CloseOrderException().also {
                        SafeCrashlytics.logException(it)

                        safeRun {
                            // The error body's text is read only here; use() closes the reader
                            // afterwards.
                            responseSentOrder.errorBody()?.charStream()?.use { errorResponse ->
                                safeRun {
                                    /**Lê o erro do JSON*/
                                    val errorResponseForFirebase = errorResponse.readText()
                                    LoggerUtil.printlnInDebug(errorResponseForFirebase)

                                    SafeCrashlytics.logException(
                                        CloseOrderException(
                                            extra = errorResponseForFirebase
                                        ))
                                }
                            }
                        }
                    }
                })
            }

            // Waits on every job added so far before moving on to the next order.
            orderJobList.forEach {
                it.join()
            }
        }
    }

    /**
     * Pass-through: the local data source decides which orders are unselected.
     */
    override suspend fun unSelectedAllAsync() = orderLocalDataSource.unSelectedAllAsync()

    override suspend fun listAsync(): List<Order> = orderLocalDataSource.listAsync()

    override suspend fun deleteAsync(order: Order) = orderLocalDataSource.deleteAsync(order)

    override suspend fun deleteAsync(orderList: List<Order>) = orderLocalDataSource.deleteAsync(orderList)

    /**
     * Pass-through; which open orders count as having an empty cart is decided by the local data
     * source.
     */
    override suspend fun getAllMinusOpenOrderWithEmptyCart(subsidiaryId: String): List<Order> {
        return orderLocalDataSource.getAllMinusOpenOrderWithEmptyCart(subsidiaryId)
    }

    override suspend fun loadAllOrdersForTheSelectedClient(
        subsidiaryId: String,
        clientId: String
    ) = orderLocalDataSource.loadAllOrdersForTheSelectedClient(subsidiaryId, clientId)

    override suspend fun getByClientItemsCountGreaterThanZero(
        clientId: String,
        subsidiaryId: String
    ): List<Order> {
        return orderLocalDataSource.getByClientItemsCountGreaterThanZero(clientId, subsidiaryId)
    }

    /**
     * Pass-through, with the return type inferred from the local data source.
     */
    override suspend fun getStatusFilterAsync() = orderLocalDataSource.getStatusFilterAsync()

    override suspend fun getLastTotalOrderAsync(
        clientId: String,
        subsidiaryId: String
    ): Double {
        return orderLocalDataSource.getLastTotalOrderAsync(clientId, subsidiaryId)
    }

    override suspend fun getAverageOrderAsync(
        clientId: String,
        subsidiaryId: String
    ): Double {
        return orderLocalDataSource.getAverageOrderAsync(clientId, subsidiaryId)
    }

    override suspend fun getOrderShippingValue(orderId: String): Double {
        return orderLocalDataSource.getOrderShippingValue(orderId)
    }

    override suspend fun getAmountInCurrentOrderAsync(
        orderId: String,
        clientId: String,
        subsidiaryId: String
    ): Int {
        return orderLocalDataSource.getAmountInCurrentOrderAsync(orderId, clientId, subsidiaryId)
    }

    override suspend fun getPaymentConditionIdInCurrentOrderAsync(orderId: String): String?{
        return orderLocalDataSource.getPaymentConditionIdInCurrentOrderAsync(orderId)
    }

    /**
     * This method and the seven date-range queries after it pass startDate and endDate through
     * unchanged, so the strings must already be in the format the local data source expects. The
     * counts return Int and the value totals return Double.
     */
    override suspend fun getOrderAmountInDanteRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String
    ): Int {
        return orderLocalDataSource.getOrderAmountInDanteRangeUsingOrderDateAsync(startDate, endDate)
    }

    override suspend fun getOrderAmountInDanteRangeUsingBillingDateAsync(
        startDate: String,
        endDate: String
    ): Int {
        return orderLocalDataSource.getOrderAmountInDanteRangeUsingBillingDateAsync(startDate, endDate)
    }

    override suspend fun getBillingAmountInDateRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String
    ): Int {
        return orderLocalDataSource.getBillingAmountInDateRangeUsingOrderDateAsync(startDate, endDate)
    }

    override suspend fun getBillingAmountInDateRangeUsingBillingDateAsync(
        startDate: String,
        endDate: String
    ): Int {
        return orderLocalDataSource.getBillingAmountInDateRangeUsingBillingDateAsync(startDate, endDate)
    }

    override suspend fun getOrderTotalValueInDateRangeUsingOrderDateAsync(
        startDate: String,
        endDate: String
    ): Double {
        return orderLocalDataSource.getOrderTotalValueInDateRangeUsingOrderDateAsync(startDate, endDate)
    }

    override suspend fun getOrderTotalValueInDateRangeUsingBillingDateAsync(
        startDate: String,
        endDate: String
    ): Double {
        return orderLocalDataSource.getOrderTotalValueInDateRangeUsingBillingDateAsync(startDate, endDate)
    }

    /**
     * getPendingOrdersAmountAsync returns a count, and getPendingOrdersAsync below returns the
     * orders themselves; both pass through to the local data source.
     */
    override suspend fun getPendingOrdersAmountAsync(): Int {
        return orderLocalDataSource.getPendingOrdersAmountAsync()
    }

    override suspend fun getPendingOrdersAsync(): List<Order> {
        return orderLocalDataSource.getPendingOrdersAsync()
    }

    /**
     * Returns null when no order matches all three ids.
     */
    override suspend fun getOrder(orderId: String, subsidiaryId: String, clientId: String): Order? {
        return orderLocalDataSource.getOrder(orderId, subsidiaryId, clientId)
    }

    /**
     * Returns a non-null String, so any handling of a missing order is left to the local data
     * source.
     */
    override suspend fun getClientIdFromOrderFindByOrderIdAndCompanyId(
        orderId: String,
        subsidiaryId: String
    ): String {
        return orderLocalDataSource.getClientIdFromOrderFindByOrderIdAndCompanyId(orderId, subsidiaryId)
    }

    override suspend fun getOrderBillingClientListAsync(subsidiaryId: String): List<OrderBilledClient> {
        return orderLocalDataSource.getOrderBillingClientListAsync(subsidiaryId)
    }

    override suspend fun getBillingPriceNonNullableAsync(orderId: String): Double {
        return orderLocalDataSource.getBillingPriceNonNullableAsync(orderId)
    }

    /**
     * The two overloads differ only in whether a specific order is passed; which orders the
     * overload without one updates is decided by the local data source.
     */
    override suspend fun updateHasBillingObservation(hasBillingObservation: Boolean, order: Order){
        orderLocalDataSource.updateHasBillingObservation(hasBillingObservation, order)
    }
    override suspend fun updateHasBillingObservation(hasBillingObservation: Boolean){
        orderLocalDataSource.updateHasBillingObservation(hasBillingObservation)
    }

    /**
     * Mirrors the updateHasBillingObservation overloads: with an order, only that order's flag is
     * targeted.
     */
    override suspend fun updateHasOfferToProcessingAsync(isProcessing: Boolean) {
        orderLocalDataSource.updateHasOfferToProcessingAsync(isProcessing)
    }

    override suspend fun updateHasOfferToProcessingAsync(isProcessing: Boolean, order: Order) {
        orderLocalDataSource.updateHasOfferToProcessingAsync(isProcessing, order)
    }

    override suspend fun getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(
        subsidiaryId: String,
        clientId: String
    ): Double{
        return orderLocalDataSource.getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(subsidiaryId, clientId)
    }

    override suspend fun getOpenOrdersIdList(subsidiaryId: String, clientId: String): List<String> {
        return orderLocalDataSource.getOpenOrdersIdList(subsidiaryId, clientId)
    }

    /**
     * Delegates to deletedAllOpenOrder under a different name and returns that call's Int
     * unchanged.
     */
    override suspend fun deletedAllOpenOrderByOrdersIdList(
        ordersIdList: List<String>,
        subsidiaryId: String,
        clientId: String
    ): Int {
        return orderLocalDataSource.deletedAllOpenOrder(ordersIdList, subsidiaryId, clientId)
    }

    override suspend fun getAllEmptyOpenOrdersList(): List<Order> {
        return orderLocalDataSource.getAllEmptyOpenOrdersList()
    }

    override suspend fun getEmptyOpenOrdersInClient(clientId: String, subsidiaryId: String): List<Order> {
        return orderLocalDataSource.getEmptyOpenOrdersInClient(clientId, subsidiaryId)
    }

    /**
     * Pass-through check on an order id, for example before using a newly generated id.
     */
    override suspend fun existsThisOrderIdInDB(newOrderId: String): Boolean {
        return orderLocalDataSource.existsThisOrderIdInDB(newOrderId)
    }

    /**
     * Reads the selected order from the local data source rather than from
     * OrderInProgress.selectedOrder, the field the close path uses.
     */
    override suspend fun getSelectedOrder(): Order? = orderLocalDataSource.getSelectedOrder()

    /**
     * A null remote response returns null and stores nothing. Otherwise the mapped list is
     * inserted into the clone store as a vararg and is also returned to the caller.
     */
    override suspend fun requestCloneOpenOrderB2B(request: RequestCloneOpenOrderToB2B): List<OpenOrderToCloneB2B>? =
        orderRemoteDataSource.requestCloneOpenOrderB2B(request)?.let { response ->
            MapperAllOpenOrderToCloneB2BRawData.createOpenOrderToCloneB2B(response).also {
                orderToCloneInB2BLocalDataSource.insertOpenOrderToCloneInB2B(*it.toTypedArray())
            }
        }

    /**
     * Pure remote call: nothing is saved locally, and a null response is passed back to the
     * caller.
     */
    override suspend fun updateStatusOrderB2BAsync(request: RequestStatusCloneOpenOrderToB2B): ResponseStatusOrderB2B? =
        orderRemoteDataSource.updateStatusOrderB2BAsync(request)

    /**
     * Reads only from the local clone store filled by requestCloneOpenOrderB2B, so it finds
     * nothing for an order that was never fetched.
     */
    override suspend fun getOpenOrderToCloneInB2B(orderId: String): OpenOrderToCloneB2B? =
        orderToCloneInB2BLocalDataSource.getOpenOrderToCloneInB2B(orderId)

    /**
     * Returns the Int from the local clone store unchanged.
     */
    override suspend fun updateAlreadyImportTag(openOrderToCloneB2B: OpenOrderToCloneB2B): Int =
        orderToCloneInB2BLocalDataSource.updateAlreadyImportTag(openOrderToCloneB2B)

}
