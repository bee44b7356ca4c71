/*
 * Holds the state of the order being edited as a single observable object: the selected order, the
 * chosen payment form and condition, and the offers the user picked per product. Each item amount
 * change first computes its save data, then restarts a one-second timer and queues a lazy insert
 * job. When the timer fires, runWorker moves the queued jobs into a consumable list and runs them
 * one by one under a mutex, and updateInfo then refreshes offers, cart values and order quality
 * and posts events. Order creation, payments and item logic are handed to injected business
 * classes.
 */
package com.weltalix.prinomex.domain.model

import androidx.collection.ArrayMap

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.CopyOrderBusiness
import com.weltalix.prinomex.business.corebusiness.UpdatePaymentsBusiness
import com.weltalix.prinomex.business.corebusiness.escalated.ProcessAllEscalatedInCurrentOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order_in_progress.ChangeItemUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.ChangeItemWithOrderItemChangeDataUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.CreateOrderBusiness
import com.weltalix.prinomex.business.events.OrderClosedEvent
import com.weltalix.prinomex.business.events.OrderQualityChangedEvent
import com.weltalix.prinomex.business.events.OrderSelectedEvent
import com.weltalix.prinomex.business.events.UpdateInfoCompletedEvent
import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.exception.ProductHasMultipleOfferException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.LogUtil
import com.weltalix.prinomex.framework.WorkerJobList
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.TimerWrapper
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Observable
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Because hasChanged is overridden below, notifyObservers reaches observers without a prior
 * setChanged call; as a Koin component, each by inject() field is resolved lazily on first access.
 */
object OrderInProgress : Observable(), KoinComponent {

    private val orderItemRepository: OrderItemRepositoryImpl by inject()
    private val copyOrderUseCase: CopyOrderBusiness by inject()
    internal val financierUtils: FinancierUtils by inject()
    private val updatePaymentsBusiness: UpdatePaymentsBusiness by inject()
    private val orderRepository: OrderRepositoryImpl by inject()

    // variáveis para timer e delay das rodadas de inserts de itens no banco.
    // o worker de itens é uma lista de jobs, disparada pelo timer.
    // em seguida vem uma lista de jobs consumíveis, que tem o mesmo tamanho do worker, mas consome-os.
    private var userInteractionTimer = TimerWrapper()

    /**
     * Collects the lazy insert jobs queued since the last timer run; the consumable list is given
     * the same capacity so a whole round can be copied into it at once.
     */
    private val workerJobList = WorkerJobList<Job>(200)
    private val consumableJobList = WorkerJobList<Job>(workerJobList.length())
    /**
     * Keeps batches apart: a new batch coroutine suspends on lock until the previous batch's
     * completion handler unlocks, so two rounds never share consumableJobList.
     */
    private val batchMutex = Mutex()

    internal val offerUtils: OfferUtils by inject()
    private val globalValueUtils: GlobalValueUtils by inject()

    /**
     * The payment condition and form objects and their ids are reset together by
     * clearPaymentFormAndConditionToClient.
     */
    var paymentCondition: PaymentCondition? = null
    var paymentConditionId = ""
    var paymentForm: PaymentForm? = null
    var paymentFormId = ""
    var canShowShippingMessage = true
    var alreadyGotFreeShipping = false
    /**
     * Maps product id to the offer id the user chose; lookups through
     * getSelectedOfferByUserArrayMapNonNullable return an empty string for products not in the
     * map.
     */
    val selectedOfferByUserArrayMap = ArrayMap<String, String>()

    private val logUtil: LogUtil by inject()

    /**
     * The setter posts OrderSelectedEvent before assigning the field, even when the new value
     * equals the old one, so a subscriber delivered on the posting thread still reads the previous
     * order.
     */
    var selectedOrder: Order? = null
        set(value) {
            EventBus.getDefault().post(OrderSelectedEvent())
            LoggerUtil.printlnInDebug(
                "obs--- OrderInProgress - set(value) - field (old) = $field --- value (new) = $value"
            )
            LoggerUtil.printlnInDebug(
                logUtil.getValuesOnMemory(
                    "obs--- OrderInProgress - set(value) - field (old) = $field --- value (new) = $value"
                )
            )
            field = value
        }

    /**
     * True only when an order is selected and it has a non-null orderId.
     */
    fun hasOpenOrder(): Boolean {
        return selectedOrder?.orderId != null
    }

    /**
     * Joins the six date digits, the user id and the current millisecond (0 to 999, not
     * zero-padded), parses the result as a Long and writes it in base 36. For example, the digits
     * 1234567 would give QGLJ. toLong throws NumberFormatException if the joined text is not
     * numeric or is too long for a Long, which leaves room for about ten digits of user id.
     */
    fun createOrderCod(): String {
        val sdf = SimpleDateFormat("yyMMdd", Locale.getDefault())
        val date: Date = Calendar.getInstance().time
        val formattedDate = sdf.format(date)

        // Código alfanumérico (base 36) com a data atual (yyMMdd),
        // com o código de usuário e com os milissegundos da hora atual
        return "$formattedDate${LoggedUser.currentUserIdOrThrow}${
            Calendar.getInstance().get(Calendar.MILLISECOND)
        }".toLong().toString(36).uppercase(Locale.getDefault())
    }

    /**
     * Cancels any pending run and schedules a new one one second ahead by default, so each new
     * change pushes the batch back. runWorker fires only after a second with no further changes.
     */
    private fun configureTimer(field: Int = Calendar.SECOND, time: Int = 1) {
        val calendar = Calendar.getInstance()
        calendar.add(field, time)
        userInteractionTimer.cancel()
        userInteractionTimer.schedule(createTimerTask(), calendar.time)
    }

    /**
     * A new TimerTask is built each time because a java.util.TimerTask instance cannot be
     * scheduled more than once.
     */
    private fun createTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                runWorker()
            }
        }
    }

    /**
     * Called on the timer thread. Its batch coroutine moves the pending jobs into the consumable list and empties the
     * worker list first, so items added while a batch is running wait for the next timer round
     * instead of joining the batch in progress.
     */
    internal fun runWorker() {

        // With nothing queued, no coroutine starts and the mutex is not touched.
        if (workerJobList.isNotEmpty()) {
            CoroutineScope(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO).launch {
                // The lock is taken before the copy, so this round waits until the previous
                // round's completion handler has cleared the consumable list.
                batchMutex.lock()
                synchronized(workerJobList) {
                    consumableJobList.addManyJobs(workerJobList)
                    workerJobList.clearList()
                }

                // The jobs were created lazy, so start followed by join runs the inserts one after
                // another in queue order.
                consumableJobList.filterNotNull().forEach { job ->
                    job.start()
                    job.join()
                }
            }.invokeOnCompletion {
                // operações a serem cumpridas ao finalizar o INSERT de cada lote de itens do pedido
                if (consumableJobList.isNotEmpty()) {
                    // The completion handler runs whether the batch finished, failed or was
                    // cancelled. The refresh runs only if jobs were consumed, and unlocking here
                    // releases the mutex even after an exception.
                    updateInfo()
                    consumableJobList.clearList()
                }
                batchMutex.unlock()
            }
        }
    }

    fun thisOrderIsNotSubsidized(order: Order): Boolean {
        return copyOrderUseCase.thisOrderIsNotSubsidized(order)
    }

    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) {
        updatePaymentsBusiness.updatePaymentFormAsync(paymentForm)
    }

    suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition?) {
        updatePaymentsBusiness.updatePaymentConditionAsync(paymentCondition)
    }

    suspend fun selectPaymentConditionAndFormInOrderProgressAsync() {
        updatePaymentsBusiness.selectPaymentConditionAndFormInOrderProgressAsync()
    }

    suspend fun getOpenOrderAsync(origin: String, clientId: String): Order {
        LoggerUtil.printlnInDebug(
            "obs--- OrderInProgress - getOpenOrderAsync - clientId = $clientId - selectedOrder = $selectedOrder"
        )

        // An existing selection is returned as is; only when none exists does createOrderBusiness
        // create one.
        selectedOrder?.let { return it }

        return createOrderBusiness.executeAsync("$origin + getOpenOrderAsync", clientId)
    }

    internal suspend fun createOrderAsync(
        origin: String,
        clientId: String,
        observation: String = ""
    ): Order {
        LoggerUtil.printlnInDebug("obs--- OrderInProgress - getOpenOrderAsync - clientId = $clientId")
        return createOrderBusiness.executeAsync(origin, clientId, observation)
    }

    fun notifyOrderClosed(message: String) {
        eventBus.post(OrderClosedEvent(message))
    }

    /**
     * The returned Job only covers computing and queuing the change. The database insert runs
     * later in a runWorker batch, so joining this Job does not wait for it. A null escalatedId is
     * passed on as an empty string.
     */
    fun changeItemAmountAsync(
        itemId: String, newAmount: Int, subsidized: Boolean = false, offerId: String = "",
        escalatedId: String?, inclusionTypeCode: Int, thisNewAmountIsPartial: Boolean = false
    ): Job {
        return changeItemAmountProcess {
            changeItemUseCase.getOrderItemToSaveDataAsync(
                itemId, newAmount, subsidized, offerId, escalatedId.orEmpty(), inclusionTypeCode,
                thisNewAmountIsPartial
            )
        }
    }

    fun changeItemAmountAsync(orderItemChangeData: OrderItemChangeData): Job {
        return changeItemAmountProcess {
            changeItemWithOrderItemChangeDataUseCase.getOrderItemToSaveDataAsync(orderItemChangeData)
        }
    }

    /**
     * Shared by both changeItemAmountAsync overloads, which differ only in how the save data is
     * produced.
     */
    private fun changeItemAmountProcess(getOrderItemToSaveDataAsync: suspend () -> OrderItemToSaveData?): Job {
        return CoroutineScope(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO).launch {
            // Without data to save there is nothing to queue.
            val orderItemToSaveData = getOrderItemToSaveDataAsync.invoke() ?: return@launch
            // The timer is restarted before the job is queued, and the one-second delay normally
            // leaves time for the addJob below to run first.
            configureTimer()
            val job = getInsertAsyncJobToWorkerList(orderItemToSaveData)
            // Synchronized with runWorker's copy-and-clear, so each job lands wholly in the
            // current round or the next one.
            synchronized(workerJobList) {
                workerJobList.addJob(job)
            }
        }
    }

    /**
     * Starting LAZY keeps the insert from running now; it waits until runWorker starts it. It is
     * launched in its own scope, so it is not a child of the queuing coroutine.
     */
    internal fun getInsertAsyncJobToWorkerList(orderItemToSaveData: OrderItemToSaveData): Job {
        return CoroutineScope(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            changeItemUseCase.insertAsync(orderItemToSaveData)
        }
    }

    suspend fun onChangeItemAmountAsync(
        itemId: String?, newAmount: Int, subsidized: Boolean = false, offerId: String? = "",
        escalatedId: String, inclusionTypeCode: Int, thisNewAmountIsPartial: Boolean = false
    ) {
        changeItemUseCase.onChangeItemAmountAsync(
            itemId.orEmpty(), newAmount, subsidized, offerId.orEmpty(), escalatedId, inclusionTypeCode,
            thisNewAmountIsPartial
        )
    }

    /**
     * The steps run in sequence in one IO coroutine: notify the menu that loading began, update
     * offers, recompute cart values, post order quality, notify that loading finished, then post
     * UpdateInfoCompletedEvent.
     */
    fun updateInfo(): Job {
        return CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
            ObservableUtils.notifyInitLoadMenuActivity()
            offerUtils.updateOffersAsync()
            financierUtils.updateOrderValuesInCartAsync()
            setOrderQuality()
            ObservableUtils.notifyFinishLoadMenuActivity()
            notifyUpdateInfoCompleted()
        }
    }

    /**
     * Asks observers to show the offer-choice dialog and returns the exception without throwing
     * it, so the caller decides whether to throw.
     */
    fun dispatchMultipleOffersException(
        productId: String,
        allAmountOfProduct: Int,
        offerIdsList: List<String>,
        inclusionTypeCode: Int
    ): ProductHasMultipleOfferException {

        ObservableUtils.notifyShowSelectOfferToAddInCartDialog(
            productId,
            allAmountOfProduct,
            offerIdsList,
            inclusionTypeCode
        )

        return ProductHasMultipleOfferException(productId)
    }

    // sempre notifica os observadores
    override fun hasChanged(): Boolean {
        // Always true, so every notifyObservers call reaches the observers.
        return true
    }

    val eventBus: EventBus by inject()
    private val createOrderBusiness: CreateOrderBusiness by inject()
    internal val changeItemUseCase: ChangeItemUseCase by inject()
    internal val changeItemWithOrderItemChangeDataUseCase:
            ChangeItemWithOrderItemChangeDataUseCase by inject()
    private val processAllEscalatedInCurrentOrderBusiness:
            ProcessAllEscalatedInCurrentOrderBusiness by inject()

    suspend fun setOrderQuality() {
        val orderQualityValueCommission: Int = orderItemRepository.getOrderQualityValueCommissionAsync()
        eventBus.post(OrderQualityChangedEvent(orderQualityValueCommission))
    }

    /**
     * Empty string when no order is selected or its orderId is null.
     */
    val selectedOrderIdNonNullable: String get() = selectedOrder?.orderId ?: ""

    /**
     * Falls back to 0.0 when no payment condition is set.
     */
    val selectedPaymentConditionPercentageNonNullable: Double get() =
        paymentCondition?.percentage ?: 0.0

    fun getSelectedOfferByUserArrayMapNonNullable(productId: String): String =
        selectedOfferByUserArrayMap[productId] ?: ""

    val billingPriceNonNullable: Double get() = selectedOrder?.billingPrice.nonNullable()

    /**
     * Resets the objects and their ids together so the two never disagree.
     */
    fun clearPaymentFormAndConditionToClient() {
        paymentCondition = null
        paymentForm = null
        paymentConditionId = ""
        paymentFormId = ""
    }

    internal fun notifyUpdateInfoCompleted() {
        eventBus.post(UpdateInfoCompletedEvent())
    }

    suspend fun updateOrderObservation(observation: String) {
        LoggerUtil.printlnInDebug(
            "obs--- OrderInProgress - updateOrderObservation(observation: String) - observation = $observation" +
                    " -  LoggedUser.sellingEnabled = ${LoggedUser.sellingEnabled} - selectedOrder = $selectedOrder"
        )
        /** Quando o usuário for liberado para vender, pedidos começam a ser automaticamente criados e
         *  vinculados a cada cliente selecionado no painel, toda vez que uma observação for adicionada ao pedido dele.
         */
        if (LoggedUser.sellingEnabled) {
            // The order is read into a local once, so the same instance is checked, changed and
            // saved even if selectedOrder is reassigned meanwhile.
            val openOrder = selectedOrder
            if (openOrder != null) {
                LoggerUtil.printlnInDebug(
                    "obs--- OrderInProgress - updateOrderObservation(observation: String) - selectedOrder?.let { openOrder -> - openOrder.observation = " +
                            openOrder.observation
                )
                // Writes only when the text differs, which avoids a database update for an
                // unchanged observation.
                if (openOrder.observation != observation) {
                    // The in-memory order is changed before updateAsync, so readers of
                    // selectedOrder see the new text even while the write is pending.
                    openOrder.observation = observation
                    LoggerUtil.printlnInDebug(
                        "obs--- OrderInProgress - updateOrderObservation(observation: String) - openOrder.observation != observation ->> (pre update ->) openOrder = " +
                                openOrder
                    )
                    orderRepository.updateAsync(openOrder)
                }
            } else if (observation.isNotNullOrNotEmptyOrNotBlank()) {
                // Se pedido não existe, cria um com a observação.
                LoggerUtil.printlnInDebug(
                    "obs--- OrderInProgress - updateOrderObservation(observation: String) - onObservation.isNotNullOrNotEmptyOrNotBlank() - globalValueUtils.getClientId() = " +
                            globalValueUtils.clientId + " - observation = " + observation
                )
                val clientId = globalValueUtils.clientId

                // Runs only when selling is enabled, no order is selected and the observation
                // passes isNotNullOrNotEmptyOrNotBlank. The created order is not assigned to
                // selectedOrder here.
                createOrderAsync(
                    "obs--- OrderInProgress - updateOrderObservation",
                    clientId,
                    observation
                )
            }
        }
    }
}
