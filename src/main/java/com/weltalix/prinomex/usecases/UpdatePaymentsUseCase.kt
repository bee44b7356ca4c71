/*
 * Keeps the payment form and payment condition of the order being edited in step across the shared
 * OrderInProgress state, the order repository and the event bus. Each update writes the choice
 * into OrderInProgress first, then into the selected order if one exists, then persists or
 * recalculates and posts a change event. Resolution takes ids from the arguments or from the
 * client's defaults, then falls back through the repositories until it has a form and a condition.
 * The selection method runs resolution, writes any differences back to the order, and turns a
 * failure into a failure event.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.FailedSelectPaymentFormAndConditionEvent
import com.weltalix.prinomex.events.PaymentConditionChangeEvent
import com.weltalix.prinomex.events.PaymentFormChangeEvent
import com.weltalix.prinomex.exception.PaymentConditionNotFoundException
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.PaymentFormAndCondition
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.SafeCrashlytics

class UpdatePaymentsUseCase(
    private val orderRepository: OrderRepository,
    private val paymentConditionRepository: PaymentConditionRepository,
    private val paymentFormRepository: PaymentFormRepository,
    private val globalValueUtils: GlobalValueUtils
) {

    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) {
        // The in-progress values are set before the order check, so they change even when no order
        // is selected.
        OrderInProgress.paymentFormId = paymentForm.paymentFormId
        OrderInProgress.paymentForm = paymentForm

        // With no selected order, nothing is persisted and no change event is posted.
        if (OrderInProgress.selectedOrder == null)
            return

        OrderInProgress.selectedOrder!!.paymentFormId = paymentForm.paymentFormId
        OrderInProgress.selectedOrder!!.paymentFormDescription = paymentForm.description
        // The form is persisted before the event, so listeners see it only after the repository
        // call has finished.
        orderRepository.updatePaymentFormAsync(paymentForm)
        OrderInProgress.eventBus.post(PaymentFormChangeEvent(OrderInProgress.paymentFormId))
    }

    suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition?) {
        if (paymentCondition == null)
            // A null condition is logged and then thrown. The message comes from resources when
            // App.context is available.
            PaymentConditionNotFoundException(
                App.context?.getString(R.string.payment_condition_not_found_exception)
                    ?: "",
                ExceptionsErrorCodes.PAYMENT_CONDITION_NOT_FOUND_EXCEPTION.errorCode
            ).also {
                SafeCrashlytics.logException(it)
                throw it
            }

        OrderInProgress.paymentCondition = paymentCondition
        OrderInProgress.paymentConditionId = paymentCondition.paymentConditionId

        if (OrderInProgress.selectedOrder == null)
            return

        // If the stored order already holds this condition id, the method returns here and skips
        // recalculation and the event. The in-progress fields above have still been updated.
        if (orderRepository.getPaymentConditionIdInCurrentOrderAsync(OrderInProgress.selectedOrder!!.orderId) == paymentCondition.paymentConditionId)
            return

        OrderInProgress.selectedOrder!!.paymentConditionId = paymentCondition.paymentConditionId
        OrderInProgress.selectedOrder!!.paymentConditionDescription = paymentCondition.description
        // Recalculation runs after the order's condition fields are set. The event is posted only
        // after recalculation finishes.
        OrderInProgress.recalculateCurrentOrderAsync()
        OrderInProgress.eventBus.post(PaymentConditionChangeEvent(OrderInProgress.paymentConditionId))
    }

    suspend fun getPaymentConditionAndFormAsync(
        paymentFormIdArgs: String?,
        paymentConditionIdArgs: String?
    ):
            PaymentFormAndCondition {
        var paymentFormId: String
        var paymentConditionId: String

        // Both ids must be non-blank to be used. For example, a form "F1" with a blank condition
        // sends both ids to the client defaults, and "F1" is ignored.
        if (!paymentConditionIdArgs.isNullOrEmptyOrBlank() && !paymentFormIdArgs.isNullOrEmptyOrBlank()) {
            paymentFormId = paymentFormIdArgs!!
            paymentConditionId = paymentConditionIdArgs!!
        } else {
            globalValueUtils.client.apply {
                paymentFormId = this?.defaultPaymentFormId.nonNullable()
                paymentConditionId = this?.defaultPaymentConditionId.nonNullable()
            }
        }


        var paymentCondition =
            paymentConditionRepository.getByIdToCurrentClientAsync(
                paymentConditionIdArgs = paymentConditionId
            )

        var paymentForm = paymentFormRepository.getByPaymentFormIdToCurrentClientAsync(
            paymentFormId = paymentFormId
        )

        // If the form is found but the condition is not, the first condition of that form is used.
        // If no form is found, any condition that was found by id is replaced by the fallback
        // form's first condition, so the pair always belongs together.
        if (paymentForm != null) {
            if (paymentCondition == null)
                paymentCondition =
                    paymentConditionRepository.getFirstByPaymentFormIdAsync(paymentForm.paymentFormId)
        } else {
            // Fall back to the client's first form and take that form's first condition
            paymentForm = paymentFormRepository.getFirstToCurrentClientAsync()
            paymentCondition =
                paymentConditionRepository.getFirstByPaymentFormIdAsync(paymentForm.paymentFormId)
        }

        return PaymentFormAndCondition(
            paymentForm,
            paymentCondition
        )
    }

    suspend fun selectPaymentConditionAndFormInOrderProgressAsync() {
        try {
            // With no order, the client's in-progress form and condition are cleared before
            // resolution runs from the defaults.
            if (OrderInProgress.selectedOrder == null) OrderInProgress.clearPaymentFormAndConditionToClient()

            getPaymentConditionAndFormAsync(
                OrderInProgress.selectedOrder?.paymentFormId.nonNullable(),
                OrderInProgress.selectedOrder?.paymentConditionId.nonNullable()
            ).let {
                OrderInProgress.paymentCondition = it.paymentCondition
                OrderInProgress.paymentForm = it.paymentForm
                OrderInProgress.paymentFormId = it.paymentForm.paymentFormId
                OrderInProgress.paymentConditionId = it.paymentCondition.paymentConditionId

                // The condition and the form are compared separately. The order is saved at most
                // once, even when both differ.
                var isNeedUpdate = false

                OrderInProgress.selectedOrder?.let { order ->

                    if (order.paymentConditionId != OrderInProgress.paymentConditionId) {
                        order.paymentConditionId = OrderInProgress.paymentConditionId
                        order.paymentConditionDescription = it.paymentCondition.description
                        isNeedUpdate = true
                    }

                    if (order.paymentFormId != OrderInProgress.paymentFormId) {
                        order.paymentFormId = OrderInProgress.paymentFormId
                        order.paymentFormDescription = it.paymentForm.description
                        isNeedUpdate = true
                    }

                    if (isNeedUpdate) {
                        orderRepository.saveAsync(
                            order
                        )
                    }

                }
            }
        } catch (e: Exception) {
            // Any exception from resolution or saving is printed and reported through the event
            // bus instead of being propagated. In-progress fields set before the failure keep
            // their new values.
            e.printStackTrace()
            OrderInProgress.eventBus.post(
                FailedSelectPaymentFormAndConditionEvent()
            )
        }
    }
}
