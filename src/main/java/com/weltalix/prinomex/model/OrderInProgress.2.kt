package com.weltalix.prinomex.model

import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.enums.OrderOriginType
import com.weltalix.prinomex.enums.OrderStatusDescription
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.enums.OrderTypeDescription
import com.weltalix.prinomex.events.OrderClosedEvent
import com.weltalix.prinomex.events.OrderSelectedEvent
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.WorkerJobList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Observable
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent

object OrderInProgress : Observable(), KoinComponent {

    private var dateStringFormatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    var selectedOrder: Order? = null
        set(value) {
            // The field is assigned before the event is posted, so a subscriber that runs during
            // post reads the new order.
            field = value
            EventBus.getDefault().post(OrderSelectedEvent())
            // Only clearing the order starts selectedOrderAction, on the IO dispatcher; assigning
            // a non-null order never does.
            if (value == null) {
                coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    selectedOrderAction()
                }
            }
        }

    var paymentFormId: String = ""

    var paymentConditionId: String = ""

    var alreadyGotFreeShipping = false

    var paymentForm: PaymentForm? = null

    var paymentCondition: PaymentCondition? = null

    private var userInteractionTimer = Timer()

    private val workerJobList = WorkerJobList<Job>()

    private val consumableJobList = WorkerJobList<Job>()

    private val coroutineScope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * This is overwritten on every changeItemAmountAsync call and holds only the most recent job.
     * Reading it before the first call throws UninitializedPropertyAccessException.
     */
    private lateinit var addItemJob: Job

    var canShowShippingMessage = false

    val selectedOfferByUserArrayMap = ArrayMap<String, String>()

    /**
     * Each call cancels the pending timer and schedules a single task one second ahead. Calls less
     * than a second apart therefore keep pushing the task back, and only the last one fires.
     */
    private fun configureTimer() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, 1)
        userInteractionTimer.cancel()
        userInteractionTimer = Timer()
        userInteractionTimer.schedule(createTimerTask(), calendar.time)
    }

    suspend fun updateOrderObservation(observation: String) {
        if (LoggedUser.sellingEnabled) {
            selectedOrder?.let {
                // Nothing is written unless an order is selected and selling is enabled for the
                // logged user.
                selectedOrder?.observation = observation
                orderRepository.updateAsync(selectedOrder!!)
            } ?: run {
                if (!observation.isNullOrEmptyOrBlank()) {
                    createOrderAsync(
                        globalValueUtils.getClientId(),
                        observation
                    )
                }
            }
        }
    }

    private fun createTimerTask() = object : TimerTask() {
        override fun run() {
            coroutineScope.launch(CoroutineExceptionHandlers.exceptionHandler) {
            }
        }
    }

    // Order code: date, user id and current milliseconds, written as an upper-case base-36 number
    fun createOrderCod(): String {
        // The parts are joined as digits, not added. For example, 123456 + user id 42 +
        // millisecond 7 gives "123456427". The millisecond (0–999) is not zero-padded, so the code
        // length varies.
        val orderCod = SimpleDateFormat("yyMMdd", Locale.getDefault()).format(Calendar.getInstance().time) +
                LoggedUser.getCurrentUserIdOrThrow() + Calendar.getInstance().get(
            Calendar.MILLISECOND
        )
        // toLong throws NumberFormatException if the user id holds non-digits or the joined digits
        // exceed the Long range. The base-36 form shortens the code: 123456427 becomes "21HQNV".
        return orderCod.toLong().toString(36).uppercase(Locale.getDefault())
    }

    suspend fun deleteCurrentOrderAsync() {
        // This returns as soon as the delete is launched and does not wait for it to finish.
        coroutineScope.launch(Dispatchers.IO) {
            deleteCurrentOrderAction()
        }
    }

    suspend fun copyOrderAsync(order: Order): Order = copyOrderUseCase.copyOrderAsync(order)

    fun thisOrderIsNotSubsidized(order: Order): Boolean {
        return copyOrderUseCase.thisOrderIsNotSubsidized(order)
    }

    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) {
        updatePaymentUseCase.updatePaymentFormAsync(paymentForm)
    }

    suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition) {
        updatePaymentUseCase.updatePaymentConditionAsync(paymentCondition)
    }

    suspend fun selectPaymentConditionAndFormInOrderProgressAsync() {
        updatePaymentUseCase.selectPaymentConditionAndFormInOrderProgressAsync()
    }

    suspend fun createOrderAsync(clientId: String, observation: String = ""): Order {
        // Both checks run before any lookup or insert, so a failing check creates nothing.
        checkCurrentUser()
        checkCanSellToCurrentClientInCurrentSubsidiary()
        // The ids are copied once, so the descriptions and the new order use the same pair even if
        // the properties change during the suspending lookups.
        val paymentFormId = paymentFormId
        val paymentConditionId = paymentConditionId
        val paymentFormDescription = paymentFormRepository.getDescriptionAsync(paymentFormId)
        val paymentConditionDescription =
            paymentConditionRepository.getDescriptionByIdAsync(paymentConditionId)
        return App.db.orderDao.run {
            val newOrder = Order(
                createOrderCod(),
                subsidiaryId = globalValueUtils.getSafeSubsidiaryId(),
                clientId = clientId,
                clientName = paymentConditionDescription,
                clientCnpj = paymentFormDescription,
                clientOrderNumber = "",
                gtinNumber = 0,
                orderDateTime = dateStringFormatter.format(Calendar.getInstance().time),
                orderStartDateTime = "",
                orderEndDateTime = "",
                type = OrderTypeDescription.SALE.description,
                statusDescription = OrderStatusDescription.OPENED.description,
                status = OrderStatusType.OPENED.type,
                amount = 0.0,
                orderOriginDescription = "",
                orderOriginType = OrderOriginType.SALES_FORCE_APP.type,
                selected = false,
                isVisible = true,
                isOrderCreatedByTablet = false,
                paymentFormId = paymentFormId,
                paymentConditionId = paymentConditionId,
                paymentConditionParameter = "",
                tabletValue = 0.0,
                observation = observation,
                createdByCentralService = false,
                userId = LoggedUser.getCurrentUserIdOrThrow()
            )
            // Other orders are unselected before the insert. Assigning selectedOrder then posts
            // OrderSelectedEvent, and the order is saved through the repository after that.
            unselectAll()
            insert(newOrder)
            selectedOrder = newOrder
            orderRepository.saveAsync(newOrder)
            return newOrder
        }
    }

    fun notifyOrderClosed(message: Int) {
        eventBus.post(OrderClosedEvent(message))
    }

    @Suppress("SENSELESS_COMPARISON")
    fun changeItemAmountAsync(
        itemId: String,
        newAmount: Int,
        subsidized: Boolean = false,
        offerId: String = "",
        escalatedId: String?,
        thisNewAmountIsPartial: Boolean = false
    ): Job {
        // The timer is reset on every amount change, so its task runs one second after the latest
        // change.
        configureTimer()

        // Because of LAZY start, the body does not run until the job is started or joined.
        addItemJob = coroutineScope.launch(
            CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO,
            CoroutineStart.LAZY
        ) {
            changeItemAmountAction(
                itemId,
                newAmount,
                subsidized,
                offerId,
                escalatedId,
                thisNewAmountIsPartial
            )
        }

        workerJobList.addJob(addItemJob)

        return addItemJob
    }
}
