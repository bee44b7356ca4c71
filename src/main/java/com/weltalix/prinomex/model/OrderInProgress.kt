/*
 * Keeps one process-wide order in progress and sends item, payment and observation changes on it
 * through repository lookups and business-rule checks, reporting results as EventBus events. An
 * item change is queued as a lazy coroutine job after a one-second timer is reset. The amount
 * change reads product, price table, stock and discount, with stock and discount fetched in
 * parallel. It then runs the checks in a fixed order and saves or soft-deletes the order item,
 * updating offers in background coroutines. Reloading the saved selected order refreshes the
 * chosen offers, payment form and condition, and the quality indicator before announcing
 * completion.
 */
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
import com.weltalix.prinomex.events.OrderItemChangedEvent
import com.weltalix.prinomex.events.OrderQualityChangedEvent
import com.weltalix.prinomex.events.OrderSelectedEvent
import com.weltalix.prinomex.events.UpdateInfoCompletedEvent
import com.weltalix.prinomex.exception.ProductHasMultipleOfferException
import com.weltalix.prinomex.extensions.getChangeType
import com.weltalix.prinomex.extensions.getOffersIdsAsync
import com.weltalix.prinomex.extensions.getPriceTableProductByCurrentClientAsync
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemOfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.usecases.CheckBusinessRulesUseCase
import com.weltalix.prinomex.usecases.CopyOrderUseCase
import com.weltalix.prinomex.usecases.EscalatedProductUseCases
import com.weltalix.prinomex.usecases.RecalculateOrderUseCase
import com.weltalix.prinomex.usecases.UpdatePaymentsUseCase
import com.weltalix.prinomex.usecases.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.WorkerJobList
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.offer.OfferUtils
import com.weltalix.prinomex.view.utils.OrderQualityIndicatorView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Observable
import java.util.Timer
import java.util.TimerTask

// Shared state of the order being edited, with its dependencies resolved lazily from Koin.
// Holds the state of the order in progress and the coroutine-based checks,
// updates and lookups made on the open order.
object OrderInProgress : KoinComponent, Observable() {

    // ==========  INJECT ==========
    private val orderItemRepository: OrderItemRepository by inject()
    private val productRepository: ProductRepository by inject()
    private val copyOrderUseCase: CopyOrderUseCase by inject()
    private val escalatedProductUseCases: EscalatedProductUseCases by inject()
    private val checkBusinessRulesUseCase: CheckBusinessRulesUseCase by inject()
    private val recalculateOrderUseCase: RecalculateOrderUseCase by inject()
    private val modifyItemWithMultipleOffersUseCase: ModifyItemWithMultipleOffersUseCase by inject()
    private val financierUtils: FinancierUtils by inject()
    private val updatePaymentUseCase: UpdatePaymentsUseCase by inject()
    private val escalatedInOrderRepository: EscalatedInOrderRepository by inject()
    private val orderRepository: OrderRepository by inject()
    private val orderItemOfferRepository: OrderItemOfferRepository by inject()
    private val offerInOrderRepository: OfferInOrderRepository by inject()
    private val paymentFormRepository: PaymentFormRepository by inject()
    private val paymentConditionRepository: PaymentConditionRepository by inject()
    private val offerUtils: OfferUtils by inject()
    private val globalValueUtils: GlobalValueUtils by inject()
    private val eventBus: EventBus by inject()

    // ==========  BASIC INFO ==========
    var selectedOrder: Order? = null
        private set

    /**
     * Formats an order date as eight digits, year then month then day, with no separators.
     */
    private var dateStringFormatter: SimpleDateFormat =
        SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * Holds the job most recently built by changeItemAmountAsync.
     */
    private var addItemJob: Job? = null

    // ==========  CALCULATIONS ==========
    private var alreadyGotFreeShipping: Boolean = false

    internal val workerJobList = WorkerJobList<Job>(200)
    /**
     * Takes its size argument from workerJobList.length(), so both job lists are built with the
     * same value.
     */
    internal val consumableJobList = WorkerJobList<Job>(workerJobList.length())

    /**
     * Replaced on every configureTimer call, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private var userInteractionTimer: Timer = Timer()


    /**
     * The process lifecycle is not destroyed while the app runs, so coroutines launched here
     * outlive any single screen.
     */
    internal val coroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    private var canShowShippingMessage = true
    /**
     * Maps a key to the offer the user chose. ArrayMap keeps one value per key, so a repeated key
     * replaces the earlier choice.
     * Maps product id to the offer id the user picked for it in the current order.
     */
    private val selectedOfferByUserArrayMap = ArrayMap<String, String>()
    /**
     * These start empty and are compared with the saved order's ids in
     * updatePaymentConditionAndPaymentForm to decide whether to reload the form and condition
     * objects.
     */
    private var paymentConditionId: String = ""
    private var paymentFormId: String = ""
    private var paymentForm: PaymentForm? = null
    private var paymentCondition: PaymentCondition? = null

    private var dateStringFormatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    var selectedOrder: Order? = null
        set(value) {
            // The field is assigned before the event is posted, so a subscriber that runs during
            // post reads the new order.
            field = value
            EventBus.getDefault().post(OrderSelectedEvent())
            // Only clearing the order runs the background clear-up action. Assigning a non-null
            // order just posts OrderSelectedEvent.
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

    private lateinit var addItemJob: Job

    var canShowShippingMessage = false

    val selectedOfferByUserArrayMap = ArrayMap<String, String>()

    /**
     * Cancelling the old timer discards its pending task, so only the last of several quick calls
     * fires. For example, calls at 0 s and 0.5 s leave a single task that runs at 1.5 s.
     */
    private fun configureTimer() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, 1)
        userInteractionTimer.cancel()
        userInteractionTimer = Timer()
        userInteractionTimer.schedule(createTimerTask(), calendar.time)
    }

    /**
     * Does nothing when selling is disabled. With an open order it updates the order's
     * observation. Without one, it creates an order only for a non-blank observation, so blank
     * input never creates an empty order.
     */
    suspend fun updateOrderObservation(observation: String) {
        if (LoggedUser.sellingEnabled) {
            selectedOrder?.let {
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

    /**
     * Runs on the Timer's own thread and hands the work to coroutineScope with the shared
     * exception handler.
     */
    private fun createTimerTask() = object : TimerTask() {
        override fun run() {
            coroutineScope.launch(CoroutineExceptionHandlers.exceptionHandler) {
            }
        }
    }

    // Order code: date, user id and current milliseconds, written as an upper-case base-36 number
    fun createOrderCod(): String {
        // The millisecond part is not zero-padded, so the concatenated digit string varies in
        // length. toLong throws NumberFormatException unless every part is digits and the whole
        // fits in a Long. If the digits were 1000, base 36 would give RS.
        val orderCod = SimpleDateFormat("yyMMdd", Locale.getDefault()).format(Calendar.getInstance().time) +
                LoggedUser.getCurrentUserIdOrThrow() + Calendar.getInstance().get(
            Calendar.MILLISECOND
        )
        return orderCod.toLong().toString(36).uppercase(Locale.getDefault())
    }

    /**
     * Launches the delete and returns at once, so the suspending caller continues before the order
     * is actually deleted.
     */
    suspend fun deleteCurrentOrderAsync() {
        coroutineScope.launch(Dispatchers.IO) {
            deleteCurrentOrderAction()
        }
    }

    suspend fun copyOrderAsync(order: Order): Order = copyOrderUseCase.copyOrderAsync(order)

    fun thisOrderIsNotSubsidized(order: Order): Boolean {
        return copyOrderUseCase.thisOrderIsNotSubsidized(order)
    }

    /**
     * These payment wrappers pass straight to UpdatePaymentsUseCase and do not touch the cached
     * paymentForm or paymentCondition fields here.
     */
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
        // Both checks run before any read or write, so a rule failure leaves no partial order
        // behind.
        checkCurrentUser()
        checkCanSellToCurrentClientInCurrentSubsidiary()
        // Copies the fields into locals so the description lookups and the new row use the same
        // ids, even if the fields change while this function is suspended.
        val paymentFormId = paymentFormId
        val paymentConditionId = paymentConditionId
        val paymentFormDescription = paymentFormRepository.getDescriptionAsync(paymentFormId)
        val paymentConditionDescription =
            paymentConditionRepository.getDescriptionByIdAsync(paymentConditionId)
        // The return inside run exits createOrderAsync itself with the new order.
        return App.db.orderDao.run {
            // A new order starts as an opened sale from this app with amount 0, a fresh code from
            // createOrderCod and today's date in the yyyyMMdd form.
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
            unselectAll()
            insert(newOrder)
            // Assigning selectedOrder posts OrderSelectedEvent before saveAsync runs, so
            // subscribers see the order in memory before the repository save completes.
            selectedOrder = newOrder
            orderRepository.saveAsync(newOrder)
            return newOrder
        }
    }

    /**
     * The message id is passed to OrderClosedEvent unchanged.
     */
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
        // Resetting the timer first pushes its one-second task back on every amount change.
        configureTimer()

        // With CoroutineStart.LAZY the block does not run until the job is started or joined. Here
        // it is only added to workerJobList and returned to the caller.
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

    private var selectedOrder: Order? = null
    val coroutineScope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * getChangeType picks one of these from the new amount and the existing item.
     * onChangeItemAmountAsync adjusts itemsCount only for ADD and REMOVE.
     */
    enum class ProductChangeType {
        ADD, REMOVE, CHANGE_PLUS, CHANGE_MINUS
    }

    suspend fun onChangeItemAmountAsync(
        itemId: String,
        newAmount: Int,
        subsidized: Boolean,
        offerId: String?,
        escalatedId: String?,
        thisNewAmountIsPartial: Boolean
    ) {

        // Both checks can throw before anything is read, so a blocked user or client changes
        // nothing.
        checkCurrentUser()
        checkCanSellToCurrentClientInCurrentSubsidiary()

        val product = productRepository.getByIdAsync(itemId)
        val clientId = globalValueUtils.client?.clientId
        val priceTable = product.getPriceTableProductByCurrentClientAsync()
        // When frozenPrice is true, the table price is used as is, without the payment condition
        // adjustment.
        val tablePrice = priceTable.frozenPrice

        // Stock and discount are fetched concurrently while the order and offer lookups go on.
        // They are awaited just before they are needed.
        val productStockDeferred = coroutineScope.async(Dispatchers.IO) {
            productStockDeferred(product)
        }

        val discountDeferred =
            coroutineScope.async(Dispatchers.IO) { currentDiscountDeferred(product, tablePrice) }

        // With no open order, one is created for the current client. If no client is selected,
        // clientId!! throws NullPointerException.
        val order = selectedOrder ?: createOrderAsync(clientId!!)
        selectedOrder = order

        selectedOrder?.isSent = false
        val orderId = order.orderId
        val subsidiaryId = order.subsidiaryId
        val offersList = product.getOffersIdsAsync()
        // The same-product cart count is read only for products with more than one offer.
        // Otherwise it is 0, which getCurrentOfferAsync never reaches for single-offer products.
        val savedAmountInCart =
            if (offersList.size <= 1) 0 else orderItemRepository.quantityOfTheSameProductAndNonSubsidizedInCartAsync(
                itemId
            )
        val currentOfferId = getCurrentOfferAsync(offerId, offersList, product, newAmount, savedAmountInCart)
        checkIsMultipleAmount(product, newAmount, currentOfferId, thisNewAmountIsPartial)

        var orderItem =
            orderItemRepository.getByIdAndOrderIdAsync(product.productId, orderId, subsidized, currentOfferId)

        // The item saved without an offer is looked up only when a client id is present. It is
        // deleted further down so the item lives on the row resolved for the current offer.
        val orderItemWithoutOffer =
            if (clientId.isNullOrEmptyOrBlank()) null
            else orderItemRepository.getByIdAndOrderIdAsync(product.productId, orderId, subsidized)

        val savedAmount = orderItem?.billedAmount ?: 0
        val price = priceTable.price
        val tablePriceWithPaymentConditionPercentage: Double =
            if (tablePrice) price else getTablePriceWithSelectedPaymentConditionAsync(price)
        val discount = discountDeferred.await()
        val sellingPrice =
            calculateSellingPrice(tablePriceWithPaymentConditionPercentage, discount)

        val stock = productStockDeferred.await()
        checkStock(newAmount, stock)

        // The multiple-offers check may replace the requested amount and set the flag through its
        // callback, and every later step uses the replaced amount.
        var amount = newAmount
        var itemWithMultipleOffers = false
        modifyItemWithMultipleOffersUseCase.checkItemWithMultipleOffers(
            savedAmountInCart,
            currentOfferId,
            product,
            thisNewAmountIsPartial,
            newAmount
        ) { changedAmount, hasMultipleOffers ->
            amount = changedAmount
            itemWithMultipleOffers = hasMultipleOffers
        }

        // The checks run in this order, and each one can throw: unchanged amount, then below zero,
        // then credit limit. A throw stops the change before any item is written.
        checkNewAmountNotEqualsSavedAmount(amount, savedAmount)
        checkAmountBellowZero(amount, savedAmount)
        checkCreditLimitAsync(sellingPrice, amount, savedAmount)

        val changeType = getChangeType(amount, orderItem)

        // itemsCount changes here only on the in-memory order, by plus one for ADD and minus one
        // for REMOVE.
        if (changeType == ProductChangeType.ADD) order.itemsCount =
            order.itemsCount + 1
        if (changeType == ProductChangeType.REMOVE) order.itemsCount =
            order.itemsCount - 1

        val discountValue = financierUtils.getDiscountValue(
            tablePriceWithPaymentConditionPercentage,
            sellingPrice
        )

        // Built fresh on every change. The original createAt is kept when an item already existed,
        // and the offer flag is true whenever an offer id was resolved.
        orderItem = OrderItem(
            itemId,
            orderId,
            subsidiaryId,
            amount,
            sellingPrice,
            price,
            tablePriceWithPaymentConditionPercentage,
            discount,
            discountValue,
            financierUtils.getTotalDiscount(discountValue, amount),
            product.barcode,
            !currentOfferId.isNullOrEmptyOrBlank(),
            DateUtils.getTimeStamp(),
            false,
            subsidized,
            currentOfferId,
            false,
            product.valueCommission.toDouble(),
            orderItem?.createAt ?: DateUtils.getDateTime()
        )

        deleteSavedItemWithoutOffer(orderItemWithoutOffer)

        // An amount of zero or less soft-deletes the item by setting isDeleted and updating the
        // row, and it forgets the user's offer choice for the product.
        if (orderItem.billedAmount <= 0) {
            selectedOfferByUserArrayMap[product.productId] = ""
            orderItem.isDeleted = true
            orderItemRepository.updateAsync(orderItem)
            // The order is removed once it has no items left
            if (orderItemRepository.getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync().size <= 0) {
                deleteCurrentOrderAsync()
            }
            // The offer updates run in a separate coroutine that is not awaited, so the event
            // below may be posted before they finish.
            coroutineScope.launch(Dispatchers.IO) {
                updateOffersAfterRemoveItemAsync(itemId, orderId, offerId, subsidiaryId)
            }
        } else {
            orderItemRepository.saveAsync(orderItem)
            // Offers are updated after a save only when the caller passed an offer id, even if
            // currentOfferId was resolved from the product's offers.
            if (!offerId.isNullOrEmptyOrBlank()) {
                coroutineScope.launch(Dispatchers.IO) {
                    updateOffersAfterSaveItemAsync(itemId, currentOfferId, orderId, amount, subsidiaryId)
                }
            }
        }

        // For an item with multiple offers no OrderItemChangedEvent is posted here. The use case
        // instead subtracts the amount from the product's other offer lines in the cart.
        if (!itemWithMultipleOffers) {
            eventBus.post(OrderItemChangedEvent(product, changeType, orderItem))
        } else {
            modifyItemWithMultipleOffersUseCase.subtractAmountThisItemWithOthersOffersInCartAsync(
                newAmount,
                currentOfferId,
                orderItem.orderItemId,
                escalatedId
            )
        }
        // Escalated ranges are updated only while an order is still selected.
        if (selectedOrder != null) escalatedProductUseCases.updateEscalatedWhenModifyRangeAsync(product, escalatedId, tablePrice)

    }

    val eventBus: EventBus by inject()

    /**
     * Fire-and-forget: the returned Job is the only way to wait for the refresh.
     */
    private fun updateInfo() = coroutineScope.launch(Dispatchers.IO) {
        updateInfoAsync()
    }

    fun checkCurrentUser() {
        checkBusinessRulesUseCase.checkCurrentUser()
    }

    fun checkCanSellToCurrentClientInCurrentSubsidiary() {
        checkBusinessRulesUseCase.checkCanSellToCurrentClientInCurrentSubsidiary()
    }

    /**
     * Shows the offer selection dialog and returns the exception without throwing it. Callers
     * throw the returned value, as getCurrentOfferAsync does.
     */
    fun dispatchMultipleOffersException(productId: String, allAmountOfProduct: Int, offerIdsList: List<String>): ProductHasMultipleOfferException {
        ObservableUtils.notifyShowSelectOfferToAddInCartDialog(productId, allAmountOfProduct, offerIdsList)
        return ProductHasMultipleOfferException(productId)
    }

    /**
     * Resolves the offer in this order: the offer id passed in, the only offer, the user's stored
     * choice, or the cart line's offer when the same-product count is 1. Otherwise it throws after
     * showing the dialog, and a product with no offers gets an empty id. For example, with offers
     * A and B and a count of 1, a cart total of 3 and newAmount 5 throws, while newAmount 2 reuses
     * the cart line's offer.
     */
    private suspend fun getCurrentOfferAsync(
            offerIdArgs: String,
            offerIdList: List<String>,
            product: Product,
            newAmount: Int,
            quantityOfTheSameProductAndNonSubsidizedInCart: Int
    ): String {

        if (offerIdArgs.isNullOrEmptyOrBlank().not()) {
            return offerIdArgs
        }

        return when {
            offerIdList.size == 1 -> offerIdList.first()
            offerIdList.size > 1 -> {
                val selectedOfferId = getSelectedOfferByUserArrayMapNonNullable(product.productId)
                when {
                    selectedOfferId.isNullOrEmptyOrBlank().not() -> selectedOfferId
                    quantityOfTheSameProductAndNonSubsidizedInCart == 1 -> {

                        val productId = product.productId
                        val allAmount = orderItemRepository.getAllAmountInCartByItemIdAsync(productId = productId)

                        if (newAmount > allAmount) {
                            throw dispatchMultipleOffersException(
                                    productId = product.productId,
                                    allAmountOfProduct = newAmount,
                                    offerIdsList = offerIdList
                            )
                        }

                        val offerId = orderItemRepository.getItemOfferIdInCartAsync(productId)

                        offerId
                    }
                    else -> throw dispatchMultipleOffersException(
                            productId = product.productId,
                            allAmountOfProduct = newAmount,
                            offerIdsList = offerIdList
                    )
                }
            }
            else -> ""
        }
    }

    /**
     * A null argument means no item without an offer was found, and nothing is deleted.
     */
    private suspend fun deleteSavedItemWithoutOffer(savedItemWithoutOfferForDeleted: OrderItem?) {
        savedItemWithoutOfferForDeleted?.let { orderItemRepository.deleteAsync(savedItemWithoutOfferForDeleted) }
    }

    private fun checkIsMultipleAmount(product: Product, newAmount: Int, offerId: String, thisNewAmountIsPartial: Boolean) {
        checkBusinessRulesUseCase.checkIsMultipleAmount(
                product = product,
                newAmount = newAmount,
                offerId = offerId,
                thisNewAmountIsPartial = thisNewAmountIsPartial
        )
    }

    private fun checkStock(newAmount: Int, productStock: Int) {
        checkBusinessRulesUseCase.checkStock(newAmount, productStock)
    }

    private suspend fun checkCreditLimitAsync(sellingPrice: Double, newAmount: Int, savedAmount: Int) {
        checkBusinessRulesUseCase.checkCreditLimit(
                sellingPrice = sellingPrice,
                newAmount = newAmount,
                savedAmount = savedAmount
        )
    }

    private fun checkNewAmountNotEqualsSavedAmount(correctAmount: Int, savedAmount: Int) {
        // The use case receives the saved amount first and the new amount second, the reverse of
        // this wrapper's parameters.
        checkBusinessRulesUseCase.checkNewAmountNotEqualsSavedAmount(savedAmount, correctAmount)
    }

    private fun checkAmountBellowZero(correctAmount: Int, savedAmount: Int) {
        // The argument order is reversed here too, with the saved amount first.
        checkBusinessRulesUseCase.checkAmountBellowZero(savedAmount, correctAmount)
    }

    /**
     * Reads the quality value computed from the items' commission and broadcasts it for the
     * indicator view.
     */
    suspend fun setOrderQuality() {
        val qualityCommission = orderItemRepository.getOrderQualityValueCommissionAsync()
        eventBus.post(OrderQualityChangedEvent(qualityCommission))
    }

    private fun resetOrderQuality() {
        // Posts the NORMAL level regardless of the current items.
        eventBus.post(OrderQualityChangedEvent(OrderQualityIndicatorView.OrderQuality.NORMAL.level))
    }

    private fun calculateSellingPrice(tablePriceWithPaymentConditionPercentage: Double, discount: Double): Double =
            financierUtils.calculateSellingPrice(tablePriceWithPaymentConditionPercentage, discount)

    private suspend fun getTablePriceWithSelectedPaymentConditionAsync(priceTableWithoutPaymentCondition: Double): Double =
            financierUtils.getPriceTableWithSelectedPaymentConditionAsync(priceTableWithoutPaymentCondition)

    /**
     * The NonNullable getters return empty text or 0.0 when nothing is selected, so callers need
     * no null checks.
     */
    fun getSelectedOrderIdNonNullable(): String = selectedOrder?.orderId ?: ""

    fun getSelectedPaymentConditionPercentageNonNullable(): Double =
            paymentCondition?.percentage ?: 0.0

    fun getSelectedOfferByUserArrayMapNonNullable(productId: String): String =
            selectedOfferByUserArrayMap[productId] ?: ""

    fun getBillingPriceNonNullable(): Double =
            selectedOrder?.billingPrice.nonNullable()

    /**
     * True only when an order is selected and its orderId is non-null.
     */
    fun hasOpenOrder() = selectedOrder?.orderId != null

    suspend fun recalculateCurrentOrderAsync(
            force: Boolean = false
    ) {
        recalculateOrderUseCase.recalculateCurrentOrderAsync(force)
    }

    /**
     * After this, the next updatePaymentConditionAndPaymentForm sees changed ids and reloads both
     * objects from their repositories.
     */
    fun clearPaymentFormAndConditionToClient() {
        paymentCondition = null
        paymentForm = null
        paymentConditionId = ""
        paymentFormId = ""
    }

    private suspend fun updateInfoAsync() {
        // Returns early when no order is saved as selected, leaving the in-memory state as it was.
        val savedSelectedOrder = orderRepository.getSelectedOrderAsync() ?: return

        // Offer choices belong to one order, so switching to a different order id drops them.
        // Reloading the same order keeps them.
        if (selectedOrder?.orderId != savedSelectedOrder.orderId) {
            selectedOfferByUserArrayMap.clear()
        }

        // Assigning selectedOrder also posts OrderSelectedEvent, before the payment data and
        // quality are refreshed.
        selectedOrder = savedSelectedOrder

        updatePaymentConditionAndPaymentForm(savedSelectedOrder)

        recalculateOrderUseCase.setupOrderQualityValue()

        setOrderQuality()

        // Posted last, so subscribers see the order, payment data and quality already updated.
        notifyUpdateInfoCompleted()
    }

    private suspend fun updatePaymentConditionAndPaymentForm(savedSelectedOrder: Order) {

        // Reloads an object only when its id differs from the cached one. For example, cached id 7
        // and saved id 9 trigger a repository read, while equal ids keep the cached object. A null
        // id from the order is stored as an empty string.
        if (paymentConditionId != savedSelectedOrder.paymentConditionId) {
            paymentConditionId = savedSelectedOrder.paymentConditionId ?: ""
            paymentCondition = paymentConditionRepository.getPaymentConditionByIdAsync(paymentConditionId)
        }

        if (paymentFormId != savedSelectedOrder.paymentFormId) {
            paymentFormId = savedSelectedOrder.paymentFormId ?: ""
            paymentForm = paymentFormRepository.getPaymentFormByIdAsync(paymentFormId)
        }
    }

    private fun notifyUpdateInfoCompleted() {
        eventBus.post(UpdateInfoCompletedEvent())
    }

    /**
     * java.util.Observable.notifyObservers notifies only when hasChanged() is true, so returning
     * true lets every notifyObservers call reach observers without setChanged.
     */
    override fun hasChanged() = true
}
