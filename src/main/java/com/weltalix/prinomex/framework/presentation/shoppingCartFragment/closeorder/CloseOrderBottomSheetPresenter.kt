/*
 * Sits between the close-order screen and the data layer, mostly passing calls straight through to
 * repositories, use cases and the shared OrderInProgress object, which holds the selected order
 * and its payment form id. The class keeps no state of its own, so every result comes from those
 * collaborators or from app parameters. Payment form choice depends on two flags that the caller
 * fetches first, from clientDoesntHaveCreditLimitInCurrentOrderAsync and
 * hasCreditCardPaymentFormAsync. The same pair should then go to both getPaymentFormList and
 * getSelectPaymentForm so the preselected id matches the offered list. databaseHasValidData
 * measures how old the stored sync timestamps are against a configurable limit in hours.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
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
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.sealedClasses.PaymentFormType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * Every dependency comes in through the constructor, so tests can pass fakes for each repository
 * and use case.
 */
class CloseOrderBottomSheetPresenter(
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
    private val creditLimitUtils: CreditLimitUtils,
    private val clientPaymentFormRepository: ClientPaymentFormRepository,
    private val clientPaymentConditionRepository: ClientPaymentConditionRepository

) {

    /**
     * The only filter given is the payment form id, and the repository decides which client the
     * conditions are listed for.
     */
    suspend fun loadPaymentConditionsByClientAndPaymentFormIdAsync(paymentFormId: String): List<PaymentCondition> {
        return paymentConditionRepository.listByClientAndPaymentFormIdAsync(paymentFormId)
    }

    /**
     * Changes the in-progress order held by OrderInProgress rather than a stored row, so later
     * reads of OrderInProgress see the new form.
     */
    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) {
        OrderInProgress.updatePaymentFormAsync(paymentForm)
    }

    suspend fun getMinimumValueForFreeShippingAsync(): Double {
        return appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MinValueForShippingFree)?.value
            ?.toDouble()
            ?: 0.0
    }

    // Data is valid if either the last partial or the last full sync is within the allowed number of hours
    suspend fun databaseHasValidData(): Boolean {
        val maximumOutOfSyncTime = getMaximumOutOfSyncTime()
        val globalValues = globalValueRepository.getFirstAsync()
        // Both timestamps are read as text in the pattern dd/MM/yyyy HH:mm:ss before being wrapped
        // in Joda DateTime values.
        val lastPartialSyncDate = DateTime(
            DateUtils.parse(
                globalValues.lastPartialSync,
                "dd/MM/yyyy HH:mm:ss"
            ).time
        )
        val lastFullSyncDate = DateTime(
            DateUtils.parse(
                globalValues.lastFullSync,
                "dd/MM/yyyy HH:mm:ss"
            ).time
        )

        // Joda's Interval needs its start to be no later than its end, so a sync time later than
        // now makes this constructor throw IllegalArgumentException.
        val diffPartial = Interval(lastPartialSyncDate, DateTime.now()).toDuration()
        // standardHours drops partial hours, so 9h59m counts as 9. Example with a limit of 10: a
        // partial sync 12h ago is stale, so the full sync decides, and one 3h ago gives 3 < 10,
        // which is true.
        if (diffPartial.standardHours >= maximumOutOfSyncTime) {
            val diffFullSync = Interval(
                lastFullSyncDate,
                DateTime.now()
            ).toDuration()
            return diffFullSync.standardHours < maximumOutOfSyncTime
        }

        // Reached when the partial sync is recent enough, in which case the full sync date is
        // never checked.
        return true
    }

    suspend fun getMaximumOutOfSyncTime(): Int {
        // Falls back to 10 hours when the parameter or its value is absent. Text that is not an
        // integer makes toInt throw.
        return appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.AlertOutdatedData)?.value?.toInt()
            ?: 10
    }

    suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition) {
        // Like updatePaymentFormAsync, this only updates the in-memory OrderInProgress state.
        OrderInProgress.updatePaymentConditionAsync(paymentCondition)
    }

    suspend fun offersAlmostThereAsync(): List<Offer>? {
        return offerRepository.getOffersAlmostThereAsync()
    }

    private suspend fun listByCurrentClientIfExistsPaymentConditionAsync(): List<PaymentForm> {
        return paymentFormRepository.listByCurrentClientIfExistsPaymentConditionAsync()
    }

    suspend fun getTotalItemSellingPriceWithDiscountOrIncreaseCurrentPaymentConditionAsync(order: Order?): Double {
        // A null order gives 0.0 without touching the repository, and otherwise the total is
        // looked up by orderId.
        return if (order == null) 0.0 else orderItemRepository.getItemTotalPriceWithCheckSellingPriceIsZero(order.orderId)
    }
    suspend fun sendOrderAsync(closedOrder: Boolean) {
        orderRepository.closeCurrentOrderAsync(closedOrder)
    }

    suspend fun getPaymentFormBySelectedPaymentFormIdAsync(paymentFormId: String): PaymentForm? {
        return paymentFormRepository.getByIdAsync(paymentFormId)
    }

    suspend fun updateOrderSentStatus(sentStatus: Boolean): Int {
        // Sets the flag on the shared selected order before saving it, and returns whatever
        // updateAsync returns. It returns 0 when no order is selected.
        return OrderInProgress.selectedOrder?.let {
            it.sent = sentStatus
            orderRepository.updateAsync(arrayOf(it))
        } ?: 0
    }

    suspend fun clientDoesntHaveCreditLimitInCurrentOrderAsync(): Boolean {
        return creditLimitUtils.isClientHasNoCreditLimitForTheCurrentOrderAsync()
    }
    private suspend fun getCreditCardPaymentFormAsync(): PaymentForm? {
        return paymentFormRepository.getByIdAsync(PaymentFormType.CreditCard.paymentFormId)
    }

    /**
     * When both flags are true, only the credit card form is offered. Otherwise the repository's
     * list for the current client is used.
     */
    suspend fun getPaymentFormList(isClientDoesntHaveCreditLimit: Boolean, hasCreditCardPaymentForm: Boolean): List<PaymentForm> {
        return if (isClientDoesntHaveCreditLimit && hasCreditCardPaymentForm) {
            getPaymentFormListForCustomersWhoNoHaveCreditLimit()
        } else {
            listByCurrentClientIfExistsPaymentConditionAsync()
        }
    }

    /**
     * Returns an empty list if the credit card payment form cannot be found by its id.
     */
    private suspend fun getPaymentFormListForCustomersWhoNoHaveCreditLimit(): MutableList<PaymentForm> {
        val creditCard = getCreditCardPaymentFormAsync()
        val paymentList = mutableListOf<PaymentForm>()
        if (creditCard != null) {
            paymentList.add(creditCard)
        }
        return paymentList
    }
    fun loadOfferDescriptionPresentationFromOfferList(
        offerList: List<Offer>
    ): Flow<List<OfferDescriptionPresentation>> {
        // The flow is cold, so the use case runs again each time it is collected and emits exactly
        // one list.
        return flow {
            emit(loadOfferDescriptionPresentationUseCase.execute(offerList))
        }
    }

    /**
     * Uses the same condition as getPaymentFormList, so with both flags true the preselected id is
     * the credit card form, which is the only one listed.
     */
    fun getSelectPaymentForm(isClientDoesntHaveCreditLimit: Boolean, hasCreditCardPaymentForm: Boolean): String {
        return if (isClientDoesntHaveCreditLimit && hasCreditCardPaymentForm) {
            PaymentFormType.CreditCard.paymentFormId
        } else {
            OrderInProgress.paymentFormId
        }
    }

    suspend fun hasCreditCardPaymentFormAsync(): Boolean {
        // Client and subsidiary come from globalValueUtils rather than from parameters.
        return paymentFormRepository.hasCreditCardPaymentFormAsync(globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId())
    }

    fun updateHasBillingObservation(hasBillingObservation: Boolean) {
        // Starts in a new scope on the IO dispatcher and returns at once, before the update
        // finishes. The job is not tied to the caller's lifecycle, and failures go to
        // dumpsterExceptionHandler instead of the caller.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            updateHasBillingObservationUseCase.updateHasBillingObservation(hasBillingObservation)
        }
    }

    suspend fun getClientAsync(clientId: String): Client? {
        return clientRepository.getByIdAsync(clientId)
    }

    suspend fun minPriceToFinishOrderAsync(): Double? {
        return appParamsRepository.minPriceToFinishOrder()
    }

    /**
     * These one-line listing methods return the repositories' complete contents with no filtering
     * by client or order.
     */
    suspend fun listAllPaymentFormsAsync() = paymentFormRepository.listAsync()

    suspend fun listAllClientPaymentForms() = clientPaymentFormRepository.listAllAsync()

    suspend fun listAllClients() = clientRepository.listAll()

    suspend fun listAllPaymentConditionsAsync() = paymentConditionRepository.listAllAsync()

    suspend fun listAllClientPaymentConditions() = clientPaymentConditionRepository.listAllAsync()
}
