/*
 * Backs a screen that closes the current order by reading payment forms, payment conditions,
 * offers, clients and app parameters from repositories and writing payment choices to the shared
 * OrderInProgress state. Most methods are thin suspend wrappers that the caller runs in its own
 * coroutine. The payment form list and the preselected form both depend on two booleans the caller
 * gets first from clientDoesntHaveCreditLimitInCurrentOrderAsync and
 * hasCreditCardPaymentFormAsync, and both branch on them the same way. PDF saving and the billing
 * observation update are launched on viewModelScope with the IO dispatcher, and PDF results reach
 * the UI only through EventBus events.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.lifecycle.viewModelScope
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.business.events.PdfGenerationOrderNotFoundEvent
import com.weltalix.prinomex.business.events.PdfGenerationStartEvent
import com.weltalix.prinomex.business.events.PdfGenerationSuccessEvent
import com.weltalix.prinomex.business.events.PdfGenerationUnknowErrorEvent
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentFormRepositoryImpl
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientPaymentCondition
import com.weltalix.prinomex.domain.model.ClientPaymentForm
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.repository.ClientPaymentConditionRepository
import com.weltalix.prinomex.domain.repository.ClientPaymentFormRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.usecase.UpdateHasBillingObservationUseCase
import com.weltalix.prinomex.domain.usecase.savePdf.SavePdfState
import com.weltalix.prinomex.domain.usecase.savePdf.SavePdfUseCase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils
import com.weltalix.prinomex.framework.presentation.commons.BaseViewModel
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.sealedClasses.PaymentFormType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.Interval

class CloseOrderBottomSheetViewModel(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val paymentConditionRepository: PaymentConditionRepositoryImpl,
    private val paymentFormRepository: PaymentFormRepositoryImpl,
    private val offerRepository: OfferRepositoryImpl,
    private val orderRepository: OrderRepositoryImpl,
    private val appParamsRepository: AppParamsRepositoryImpl,
    private val globalValueRepository: GlobalValueRepositoryImpl,
    private val loadOfferDescriptionPresentationUseCase: LoadOfferDescriptionPresentationUseCase,
    private val globalValueUtils: GlobalValueUtils,
    private val updateHasBillingObservationUseCase: UpdateHasBillingObservationUseCase,
    private val clientRepository: ClientRepository,
    private val savePdfUseCase: SavePdfUseCase,
    private val eventBus: EventBus,
    private val creditLimitUtils: CreditLimitUtils,
    private val clientPaymentFormRepository: ClientPaymentFormRepository,
    private val clientPaymentConditionRepository: ClientPaymentConditionRepository
) : BaseViewModel() {

    /**
     * Only the payment form id is passed in; no client id is supplied from this view model.
     */
    suspend fun loadPaymentConditionsByClientAndPaymentFormIdAsync(paymentFormId: String): List<PaymentCondition> {
        return paymentConditionRepository.listByClientAndPaymentFormIdAsync(paymentFormId)
    }

    /**
     * Writes to the shared OrderInProgress state rather than to a repository, so every reader of
     * OrderInProgress sees the new form.
     */
    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) {
        OrderInProgress.updatePaymentFormAsync(paymentForm)
    }

    suspend fun getMinimumValueForFreeShippingAsync(): Double {
        val appParams =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MinValueForShippingFree)
        return appParams?.value?.toDouble() ?: 0.0
    }

    // Data is valid when either the last partial or the last full sync is within the allowed hours
    suspend fun databaseHasValidData(): Boolean {
        val maximumOutOfSyncTime = getMaximumOutOfSyncTime()
        with(globalValueRepository.getFirstAsync()) {
            // Both stored timestamps must match this pattern, because the two fields are parsed
            // the same way.
            val lastPartialSyncDate = DateTime(DateUtils.parse(lastPartialSync, "dd/MM/yyyy HH:mm:ss").time)
            val lastFullSyncDate = DateTime(DateUtils.parse(lastFullSync, "dd/MM/yyyy HH:mm:ss").time)

            // The full sync is checked only when the partial sync is stale. For example, with a
            // limit of 10, a partial sync 12 hours ago and a full sync 3 hours ago, 12 < 10 fails
            // and 3 < 10 passes, so the data counts as valid. standardHours truncates, so 9h59m
            // counts as 9. Joda's Interval throws if the sync time is later than now.
            return if (Interval(lastPartialSyncDate, DateTime.now()).toDuration().standardHours < maximumOutOfSyncTime) true
            else Interval(lastFullSyncDate, DateTime.now()).toDuration().standardHours < maximumOutOfSyncTime
        }
    }

    suspend fun getMaximumOutOfSyncTime(): Int {
        val appParams =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.AlertOutdatedData)
        // When the parameter is absent, the limit falls back to 10 hours. A non-integer value
        // makes toInt throw.
        return appParams?.value?.toInt() ?: 10
    }

    /**
     * Like updatePaymentFormAsync, this changes only the shared OrderInProgress state.
     */
    suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition) {
        OrderInProgress.updatePaymentConditionAsync(paymentCondition)
    }

    suspend fun offersAlmostThereAsync(): List<Offer> {
        return offerRepository.getOffersAlmostThereAsync()
    }

    private suspend fun listByCurrentClientIfExistsPaymentConditionAsync(): List<PaymentForm>? {
        return paymentFormRepository.listByCurrentClientIfExistsPaymentConditionAsync()
    }

    /**
     * A null order returns 0.0 without querying the repository.
     */
    suspend fun getTotalItemSellingPriceWithDiscountOrIncreaseCurrentPaymentConditionAsync(order: Order?): Double {
        return if(order == null) 0.0 else orderItemRepository.getItemTotalPriceWithCheckSellingPriceIsZero(
            order.orderId
        )
    }

    /**
     * The flag is passed straight to the repository, which acts on the current order it tracks
     * itself.
     */
    suspend fun sendOrderAsync(closedOrder: Boolean) {
        orderRepository.closeCurrentOrderAsync(closedOrder)
    }

    suspend fun getPaymentFormBySelectedPaymentFormIdAsync(paymentFormId: String): PaymentForm? {
        return paymentFormRepository.getByIdAsync(paymentFormId)
    }

    /**
     * Sets sent on the in-memory selected order before persisting it, so the shared object changes
     * even if the update writes nothing. Returns the repository's result, or 0 when no order is
     * selected.
     */
    suspend fun updateOrderSentStatus(sentStatus: Boolean): Int {
        return OrderInProgress.selectedOrder?.let {
            it.sent = sentStatus
            return@let orderRepository.updateAsync(arrayOf(it))
        } ?: 0
    }

    suspend fun clientDoesntHaveCreditLimitInCurrentOrderAsync(): Boolean = creditLimitUtils.isClientHasNoCreditLimitForTheCurrentOrderAsync()

    private suspend fun getCreditCardPaymentFormAsync(): PaymentForm? = paymentFormRepository.getByIdAsync(
        PaymentFormType.CreditCard.paymentFormId
    )
    /**
     * When both flags are true, the list holds only the credit card form. Otherwise it comes from
     * the client-based repository query, which may return null.
     */
    suspend fun getPaymentFormList(
        isClientDoesntHaveCreditLimit: Boolean,
        hasCreditCardPaymentForm: Boolean
    ): List<PaymentForm>? {
        return if (isClientDoesntHaveCreditLimit && hasCreditCardPaymentForm) {
            getPaymentFormListForCustomersWhoNoHaveCreditLimit()
        } else {
            listByCurrentClientIfExistsPaymentConditionAsync()
        }
    }

    /**
     * Returns an empty list, not null, when the credit card form is not in the repository.
     */
    private suspend fun getPaymentFormListForCustomersWhoNoHaveCreditLimit(): List<PaymentForm>? {
        val creditCardPaymentForm = getCreditCardPaymentFormAsync()
        return mutableListOf<PaymentForm>().apply {
            creditCardPaymentForm?.let { add(it) }
        }
    }

    /**
     * The flow is cold, so the use case runs again on each collection and emits a single list.
     */
    fun loadOfferDescriptionPresentationFromOfferList(offerList: List<Offer>): Flow<List<OfferDescriptionPresentation>> {
        return flow {
            emit(loadOfferDescriptionPresentationUseCase.execute(offerList))
        }
    }

    /**
     * Uses the same condition as getPaymentFormList, so the preselected id is the credit card form
     * whenever that form is the only one listed. Otherwise it is the order's current form id,
     * which may be null.
     */
    fun getSelectPaymentForm(
        isClientDoesntHaveCreditLimit: Boolean,
        hasCreditCardPaymentForm: Boolean
    ): String? {
        return if (isClientDoesntHaveCreditLimit && hasCreditCardPaymentForm) {
            PaymentFormType.CreditCard.paymentFormId
        } else {
            OrderInProgress.paymentFormId
        }
    }

    /**
     * Checks the client and subsidiary currently held in globalValueUtils, not a client passed in
     * by the caller.
     */
    suspend fun hasCreditCardPaymentFormAsync(): Boolean {
        return paymentFormRepository.hasCreditCardPaymentFormAsync(
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     * Fire-and-forget: the caller gets no completion signal, and any exception goes to
     * dumpsterExceptionHandler.
     */
    fun updateHasBillingObservation(hasBillingObservation: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            updateHasBillingObservationUseCase.updateHasBillingObservation(hasBillingObservation)
        }
    }

    suspend fun getClientAsync(clientId: String): Client? {
        return clientRepository.getByIdAsync(clientId)
    }

    /**
     * Start is posted on the caller's thread before the coroutine begins. End is posted before the
     * outcome event, so subscribers see Start, End, then one outcome event. If execute throws, the
     * handler receives the exception and neither End nor an outcome event is posted.
     */
    fun savePdf(order: Order?, client: Client?) {
        eventBus.post(PdfGenerationStartEvent())
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val result = savePdfUseCase.execute(order, client)
            eventBus.post(PdfGenerationEndEvent())
            when (result) {
                SavePdfState.OrderNotFound -> eventBus.post(
                    PdfGenerationOrderNotFoundEvent()
                )
                // Any SavePdfState other than these two falls to the else branch and is treated as
                // success, with the state itself carried in the event.
                SavePdfState.UnknownError -> eventBus.post(
                    PdfGenerationUnknowErrorEvent()
                )
                else -> eventBus.post(
                    PdfGenerationSuccessEvent(
                        result
                    )
                )
            }
        }
    }

    suspend fun minPriceToFinishOrderAsync(): Double {
        return appParamsRepository.minPriceToFinishOrder()
    }

    /**
     * These list methods call the repositories' list-all methods directly, with none of the
     * credit-limit branching used by getPaymentFormList.
     */
    suspend fun listAllPaymentFormsAsync(): List<PaymentForm> {
        return paymentFormRepository.listAsync()
    }

    suspend fun listAllClientPaymentForms(): List<ClientPaymentForm> {
        return clientPaymentFormRepository.listAllAsync()
    }

    /**
     * Null entries returned by the repository are dropped, so the result type is non-null.
     */
    suspend fun listAllClients(): List<Client> {
        return clientRepository.listAll().filterNotNull()
    }

    suspend fun listAllPaymentConditionsAsync(): List<PaymentCondition> {
        return paymentConditionRepository.listAllAsync()
    }

    suspend fun listAllClientPaymentConditions(): List<ClientPaymentCondition> {
        return clientPaymentConditionRepository.listAllAsync()
    }
}
