/*
 * Keeps the payment form and payment condition of the order being edited in step with the shared
 * OrderInProgress state. A choice is first written into that state, then onto
 * OrderInProgress.selectedOrder when one exists, which is persisted or recalculated before a
 * change event is posted on OrderInProgress.eventBus. getPaymentConditionAndFormAsync resolves a
 * form and condition pair with fallbacks: the given ids, then the client's defaults, then the
 * first entries available. selectPaymentConditionAndFormInOrderProgressAsync uses that resolution
 * to set up the shared state and save the order when its ids differ.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.events.FailedSelectPaymentFormAndConditionEvent
import com.weltalix.prinomex.business.events.PaymentConditionChangeEvent
import com.weltalix.prinomex.business.events.PaymentFormChangeEvent
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentFormRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.model.PaymentFormAndCondition
import com.weltalix.prinomex.exception.PaymentConditionNotFoundException
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

class UpdatePaymentsUseCase(
    private val orderRepository: OrderRepositoryImpl,
    private val paymentConditionRepository: PaymentConditionRepositoryImpl,
    private val paymentFormRepository: PaymentFormRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils,
    private val recalculateOrderBusiness: RecalculateOrderBusiness
) {

    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) {
        OrderInProgress.paymentFormId = paymentForm.paymentFormId
        OrderInProgress.paymentForm = paymentForm

        // The shared fields above are set even when no order is selected; the order's fields, the
        // repository update and the event happen only when one is.
        if (OrderInProgress.selectedOrder == null) return

        OrderInProgress.selectedOrder!!.paymentFormId = paymentForm.paymentFormId
        OrderInProgress.selectedOrder!!.paymentFormDescription = paymentForm.description
        orderRepository.updatePaymentFormAsync(paymentForm)
        // The event is posted only after the repository call returns, so an exception there leaves
        // no event posted.
        OrderInProgress.eventBus.post(PaymentFormChangeEvent(OrderInProgress.paymentFormId))
    }

    suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition?) {
        // A null condition is logged and thrown before any shared state changes, so
        // OrderInProgress keeps its previous condition.
        if (paymentCondition == null) {
            val exception = PaymentConditionNotFoundException(
                message = App.context?.getString(R.string.payment_condition_not_found_exception).nonNullable(),
                errorCode = ExceptionsErrorCodes.PaymentConditionNotFoundException.errorCode
            )

            SafeCrashlytics.logException(exception)
            throw exception
        }

        OrderInProgress.paymentCondition = paymentCondition
        OrderInProgress.paymentConditionId = paymentCondition.paymentConditionId

        // As with the form, the shared condition is recorded before this check, so it changes even
        // without a selected order.
        val order = OrderInProgress.selectedOrder ?: return

        val orderId = order.orderId

        // The comparison uses the id stored by the repository rather than the in-memory order, and
        // an equal id skips the order update, the recalculation and the event.
        val currentPaymentConditionIdInOrder = orderRepository.getPaymentConditionIdInCurrentOrderAsync(orderId)
        if (currentPaymentConditionIdInOrder == paymentCondition.paymentConditionId) return

        order.paymentConditionId = paymentCondition.paymentConditionId
        order.paymentConditionDescription = paymentCondition.description
        // Unlike the form path, there is no direct repository update here; the order is handed to
        // the recalculation with its new condition.
        recalculateOrderBusiness.execute(order)
        OrderInProgress.eventBus.post(PaymentConditionChangeEvent(OrderInProgress.paymentConditionId))
    }

    suspend fun getPaymentConditionAndFormAsync(
        paymentFormIdArgs: String,
        paymentConditionIdArgs: String
    ): PaymentFormAndCondition {
        // Both ids must be present to be used; if either is blank, both come from the client's
        // defaults. For example, form "A" with a blank condition id resolves to the client's
        // default form and condition, not to form "A".
        val hasPaymentConditionIdArgs = !(paymentConditionIdArgs.isNullOrEmptyOrBlank())
        val hasPaymentFormIdInArgs = !(paymentFormIdArgs.isNullOrEmptyOrBlank())
        val targetPaymentFormId: String
        val targetPaymentConditionId: String

        if (hasPaymentConditionIdArgs && hasPaymentFormIdInArgs) {
            targetPaymentFormId = paymentFormIdArgs
            targetPaymentConditionId = paymentConditionIdArgs
        } else {
            val client = globalValueUtils.client
            targetPaymentFormId = client?.defaultPaymentFormId.nonNullable()
            targetPaymentConditionId = client?.defaultPaymentConditionId.nonNullable()
        }

        var paymentCondition = paymentConditionRepository.getByIdToCurrentClientAsync(targetPaymentConditionId)
        var paymentForm = paymentFormRepository.getByPaymentFormIdToCurrentClientAsync(targetPaymentFormId)

        // Fall back to the first available form and its first condition when the target ones are missing
        if (paymentForm != null) {
            // A missing condition is replaced by the first one belonging to the form that was
            // found.
            if (paymentCondition == null) {
                paymentCondition = paymentConditionRepository.getFirstByPaymentFormIdAsync(paymentForm.paymentFormId)
            }
        } else {
            // When the form is missing, any condition found earlier is discarded, so the returned
            // condition always belongs to the returned form.
            paymentForm = paymentFormRepository.getFirstToCurrentClientAsync()
            paymentCondition = paymentConditionRepository.getFirstByPaymentFormIdAsync(paymentForm.paymentFormId)
        }

        // If no condition exists for the chosen form, the not-null assertion throws here.
        return PaymentFormAndCondition(paymentForm, paymentCondition!!)
    }

    suspend fun selectPaymentConditionAndFormInOrderProgressAsync() {
        try {
            // With no selected order, the client-level selection is cleared before resolving.
            if (OrderInProgress.selectedOrder == null) {
                OrderInProgress.clearPaymentFormAndConditionToClient()
            }

            val paymentConditionAndForm = (
                OrderInProgress.selectedOrder?.paymentFormId.nonNullable()
                to
                OrderInProgress.selectedOrder?.paymentConditionId.nonNullable()
            ).run {
                getPaymentConditionAndFormAsync(this.first, this.second)
            }

            OrderInProgress.paymentCondition = paymentConditionAndForm.paymentCondition
            OrderInProgress.paymentForm = paymentConditionAndForm.paymentForm
            OrderInProgress.paymentFormId = paymentConditionAndForm.paymentForm.paymentFormId
            OrderInProgress.paymentConditionId = paymentConditionAndForm.paymentCondition.paymentConditionId

            // takeIf yields the order only when an id changed, so saveAsync runs only then. An
            // order holding form "A" that resolves to form "B" gets its form id replaced and is
            // saved. Descriptions are not updated on this path.
            OrderInProgress.selectedOrder?.takeIf {
                var hasModif = false
                if (it.paymentConditionId != OrderInProgress.paymentConditionId) {
                    it.paymentConditionId = OrderInProgress.paymentConditionId
                    hasModif = true
                }

                if (it.paymentFormId != OrderInProgress.paymentFormId) {
                    it.paymentFormId = OrderInProgress.paymentFormId
                    hasModif = true
                }

                hasModif
            }?.apply {
                orderRepository.saveAsync(this)
            }
        } catch (e: Exception) {
            // Any failure, including the assertion in getPaymentConditionAndFormAsync or a
            // repository error, is reported through this event instead of propagating to the
            // caller.
            e.printStackTrace()
            OrderInProgress.eventBus.post(FailedSelectPaymentFormAndConditionEvent())
        }
    }

}
