/*
 * Builds new sales orders and, through executeAsync, saves one and makes it the in-progress
 * selection. The createAsync overloads form a chain. Shorter ones fill in the subsidiary and
 * client from the first global value record, then the logged user id and the payment form and
 * condition ids held in OrderInProgress. The full overload then assembles the Order. It checks the
 * user and client business rules, unselects stored orders, and looks up the payment descriptions,
 * the last logged user and a generated id. Only executeAsync persists; any createAsync alone
 * returns an unsaved order, though it has already unselected stored orders.
 */
package com.weltalix.prinomex.business.corebusiness.order_in_progress

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.PaymentConditionRepository
import com.weltalix.prinomex.domain.repository.PaymentFormRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCase
import com.weltalix.prinomex.exception.CreateOrderOtherCompanyException
import com.weltalix.prinomex.exception.GlobalValueNotFoundException
import com.weltalix.prinomex.exception.LoggedUserNotFoundException
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.OrderOriginType
import com.weltalix.prinomex.sealedClasses.OrderStatusDescription
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.sealedClasses.OrderTypeDescription
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Dependencies come through the constructor, but KoinComponent is also implemented so
 * logCompanyDivergingData can resolve GlobalValueUtils on demand.
 */
class CreateOrderBusiness(
    private val orderRepository: OrderRepository,
    private val paymentFormRepository: PaymentFormRepository,
    private val paymentConditionRepository: PaymentConditionRepository,
    private val userRepository: UserRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val checkBusinessRulesBusiness: CheckBusinessRulesBusiness,
    private val generatorOrderIdUseCase: GenerateOrderIdUseCase
) :
    KoinComponent {

    /**
     * Formats the creation date as eight digits, year then month then day, using the device's
     * default locale and time zone.
     */
    private var dateStringFormatter: SimpleDateFormat =
        SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * Saving comes before assigning OrderInProgress.selectedOrder, so if saveAsync throws, the
     * in-memory selection keeps pointing at the previous order.
     */
    suspend fun executeAsync(origin: String, clientId: String, observation: String = ""): Order {
        LoggerUtil.printlnInDebug("obs--- CreateOrderBusiness - executeAsync - origin = $origin - observation = $observation - clientId = $clientId")
        val order = createAsync(origin, clientId, observation)
        orderRepository.saveAsync(order)
        OrderInProgress.selectedOrder = order
        return order
    }

    /**
     * The client comes from the global value's selectedClientId. A missing global value record
     * throws GlobalValueNotFoundException, and a null selectedCompany throws
     * SubsidiaryIdNotFoundException.
     */
    suspend fun createAsync(origin: String, observation: String = ""): Order {
        val globalValue = globalValueRepository.getFirstNullableAsync() ?: throw GlobalValueNotFoundException()
        val currentSubsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        val selectedClientId = globalValue.selectedClientId
        LoggerUtil.printlnInDebug("obs--- CreateOrderBusiness - createAsync(origin: String, observation: String = \"\") - selectedClientId = $selectedClientId - currentSubsidiaryId = $currentSubsidiaryId")
        return createAsync(origin, selectedClientId, currentSubsidiaryId, observation)
    }

    /**
     * Same subsidiary lookup and exceptions as the overload above, but the caller supplies the
     * client.
     */
    suspend fun createAsync(origin: String, clientId: String, observation: String = ""): Order {
        val globalValue = globalValueRepository.getFirstNullableAsync() ?: throw GlobalValueNotFoundException()
        val currentSubsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        return createAsync(origin, clientId, currentSubsidiaryId, observation)
    }

    /**
     * OrderInProgress.paymentFormId and paymentConditionId must already be set, and a user must be
     * logged in, or LoggedUser.currentUserIdOrThrow fails before any repository work.
     */
    suspend fun createAsync(origin: String, clientId: String, subsidiaryId: String, observation: String = ""): Order =
        createAsync(
            origin, clientId, subsidiaryId, LoggedUser.currentUserIdOrThrow, observation,
            OrderInProgress.paymentFormId, OrderInProgress.paymentConditionId
        )

    /**
     * Creates the order for the given user and payment form and condition, without saving it.
     */
    suspend fun createAsync(
        origin: String,
        clientId: String,
        subsidiaryId: String,
        userId: String,
        observation: String,
        paymentFormId: String,
        paymentConditionId: String
    ): Order {

        LoggerUtil.printlnInDebug("obs--- CreateOrderBusiness - executeAsync(origin: String,  clientId: String, subsidiaryId: String, observation: String = \"\") - origin = $origin - observation = $observation - clientId = $clientId - subsidiaryId = $subsidiaryId")

        // The rule check runs before any repository change, so a failing check leaves the stored
        // orders' selection untouched.
        checkBusinessRulesBusiness.checkUserAndClient()
        // Clearing the selection first means the new order, built with isSelected true, becomes
        // the selected one once executeAsync saves it.
        orderRepository.unSelectedAllAsync()

        // Both descriptions are copied into the order next to their ids.
        val paymentFormDescription = paymentFormRepository.getDescriptionAsync(paymentFormId)
        val paymentConditionDescription = paymentConditionRepository.getDescriptionByIdAsync(paymentConditionId)

        // userId is whatever the caller passed, while the email comes from this record, so the two
        // can belong to different users if a caller passes another id.
        val loggedUser = userRepository.getLastLoggedUserAsync() ?: throw LoggedUserNotFoundException()
        val paymentCondition = ""

        // The email comes from the repository's last logged user, which must be present or
        // creation throws.
        val userEmail: String = loggedUser.username
        val firstInstallmentDate = 0
        val collectRole = ""

        // The id generator receives the user id, so ids are produced per user.
        val newOrderId = generatorOrderIdUseCase.executeAsync(userId)
        LoggerUtil.printlnInDebug("obs--- CreateOrderBusiness - createAsync - observation = $observation - newOrderId = $newOrderId")
        val calendar = Calendar.getInstance()
        val date = dateStringFormatter.format(calendar.time)

        // A new order always starts as an opened sale from the sales app, unsent, with zero total
        // and original value and empty justification, presale number and partial billing.
        val orderTypeDescription = OrderTypeDescription.Sale.description
        val orderStatusDescription = OrderStatusDescription.Opened.description
        val orderStatusType = OrderStatusType.Opened.type
        val originType = OrderOriginType.SalesForceApp.type
        val notSent = false
        val totalOrderValue = 0.0
        val justification = ""
        val presaleOrderNumber = ""
        val partialBilling = ""
        val distributedFrete = false
        val originalOrderValue = 0.0
        val isSelected = true

        // Most arguments are positional. Their order must match the Order constructor, because
        // swapping two String parameters still compiles and silently stores values in the wrong
        // fields.
        val order = Order(
            newOrderId,
            subsidiaryId,
            clientId,
            paymentConditionDescription,
            paymentFormDescription,
            paymentCondition,
            firstInstallmentDate,
            date,
            collectRole,
            partialBilling,
            orderTypeDescription,
            orderStatusDescription,
            orderStatusType,
            totalOrderValue,
            justification,
            originType,
            notSent,
            isSelected,
            distributedFrete,
            paymentFormId,
            paymentConditionId,
            presaleOrderNumber,
            originalOrderValue,
            observation,
            deleted = false,
            userId = userId,
            userEmail = userEmail,
            hasBillingObservation = false,
            hasOfferToProcessing = true
        )
        LoggerUtil.printlnInDebug("obs--- CreateOrderBusiness - executeAsync(origin: String,  clientId: String, subsidiaryId: String, observation: String = \"\") - create() -> order = $order - origin = $origin - observation = $observation - clientId = $clientId - subsidiaryId = $subsidiaryId")
        return order
    }

    /**
     * Compares the given subsidiary with the one GlobalValueUtils holds in memory. On mismatch, it
     * records a CreateOrderOtherCompanyException through SafeCrashlytics carrying both ids,
     * instead of throwing it to the caller.
     */
    private fun logCompanyDivergingData(subsidiaryId: String) = safeRun {
        // Resolved lazily through Koin, so the lookup happens at the first read inside the
        // comparison below.
        val globalValueUtils by inject<GlobalValueUtils>()
        if (subsidiaryId != globalValueUtils.subsidiaryId) {
            SafeCrashlytics.logException(
                CreateOrderOtherCompanyException(
                    savedSubsidiaryId = subsidiaryId,
                    subsidiaryIdOnMemory = globalValueUtils.subsidiaryId
                )
            )
        }
    }
}
