package com.weltalix.prinomex.model

import androidx.collection.ArrayMap
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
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
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.WorkerJobList
import com.weltalix.prinomex.utils.offer.OfferUtils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Observable
import java.util.Timer

// Shared state of the order being edited, with its dependencies resolved lazily from Koin.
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
        /**
         * Callers can read the order but only this object can replace it.
         */
        private set

    /**
     * A single SimpleDateFormat instance is not thread-safe, so concurrent coroutines formatting
     * dates must not share it without coordination. The pattern yields compact dates such as
     * 20240131 for the last day of January.
     */
    private var dateStringFormatter: SimpleDateFormat =
        SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * Holds the most recent add-item coroutine so a later call can check or cancel it. It stays
     * null until the first item is added.
     */
    private var addItemJob: Job? = null

    // ==========  CALCULATIONS ==========
    private var alreadyGotFreeShipping: Boolean = false

    internal val workerJobList = WorkerJobList<Job>(200)
    /**
     * Sized from workerJobList's length so both lists hold the same number of jobs, 200 when built
     * this way. Changing the first capacity changes this one too.
     */
    internal val consumableJobList = WorkerJobList<Job>(workerJobList.length())

    private var userInteractionTimer: Timer = Timer()


    /**
     * Coroutines launched here live as long as the whole process lifecycle, not any single screen,
     * so they outlast activities and keep running when the user leaves the order screen.
     */
    internal val coroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    private var canShowShippingMessage = true
    /**
     * Maps a key to the offer the user chose. ArrayMap keeps one value per key, so a repeated key
     * replaces the earlier choice.
     */
    private val selectedOfferByUserArrayMap = ArrayMap<String, String>()
    /**
     * An empty string here means no payment condition has been chosen yet, rather than null.
     */
    private var paymentConditionId: String = ""
    private var paymentFormId: String = ""
    private var paymentForm: PaymentForm? = null
    private var paymentCondition: PaymentCondition? = null
}
