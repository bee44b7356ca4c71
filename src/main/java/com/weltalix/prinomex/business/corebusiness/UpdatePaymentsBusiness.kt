/*
 * Keeps the payment form and payment condition of the order in progress in step across the shared
 * OrderInProgress state, the order repository and the selected order. Each update writes the
 * choice into OrderInProgress first. It then writes it into the selected order, if one exists, and
 * persists or recalculates that order and posts a change event on OrderInProgress.eventBus.
 * Resolving a pair starts from the order's ids when both are present, otherwise from the client's
 * defaults, and falls back to the first form for the current client and that form's first
 * condition. Selecting for the order in progress runs that resolution, saves the order only if an
 * id changed, and posts a failure event instead of throwing.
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
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

class UpdatePaymentsBusiness(
    private val orderRepository: OrderRepositoryImpl,
    private val paymentConditionRepository: PaymentConditionRepositoryImpl,
    private val paymentFormRepository: PaymentFormRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils,
    private val recalculateOrderBusiness: RecalculateOrderBusiness
) {
    suspend fun updatePaymentFormAsync(paymentForm: PaymentForm) {
        // OrderInProgress is updated before the null check, so a form chosen while no order is
        // selected is still kept.
        OrderInProgress.paymentFormId = paymentForm.paymentFormId
        OrderInProgress.paymentForm = paymentForm
        if (OrderInProgress.selectedOrder == null) {
            return
        }

        OrderInProgress.selectedOrder!!.paymentFormId = paymentForm.paymentFormId
        OrderInProgress.selectedOrder!!.paymentFormDescription = paymentForm.description
        // The in-memory order is changed first. The repository call receives only the form, not
        // the order.
        orderRepository.updatePaymentFormAsync(paymentForm)

        OrderInProgress.eventBus.post(PaymentFormChangeEvent(OrderInProgress.paymentFormId))
    }

    suspend fun updatePaymentConditionAsync(paymentCondition: PaymentCondition?) {
        LoggerUtil.printlnInDebug("obs--- OrderInProgress - updatePaymentConditionAsync() - init - paymentCondition = $paymentCondition - OrderInProgress.selectedOrder = ${OrderInProgress.selectedOrder}")
        // A null condition is reported to Crashlytics and thrown as
        // PaymentConditionNotFoundException with a localized message and its error code. Nothing
        // in OrderInProgress is touched in that case.
        if (paymentCondition == null) {

            val e =
                PaymentConditionNotFoundException(
                    App.context?.getString(R.string.payment_condition_not_found_exception)
                        .nonNullable(),ExceptionsErrorCodes.PaymentConditionNotFoundException.errorCode
                )
            SafeCrashlytics.logException(e)
            throw e
        }
        OrderInProgress.paymentCondition = paymentCondition
        OrderInProgress.paymentConditionId = paymentCondition.paymentConditionId
        // With no selected order, the condition lives only in OrderInProgress, and no
        // recalculation or event happens.
        val order = OrderInProgress.selectedOrder ?: return

        val orderId = order.orderId
        val currentPaymentConditionIdInOrder =
            orderRepository.getPaymentConditionIdInCurrentOrderAsync(orderId)
        // The comparison uses the condition id stored for the order in the repository, not the
        // in-memory field. When they match, the method returns early with OrderInProgress already
        // updated but without recalculating or posting an event.
        if (currentPaymentConditionIdInOrder == paymentCondition.paymentConditionId) {
            return
        }
        order.paymentConditionId = paymentCondition.paymentConditionId
        order.paymentConditionDescription = paymentCondition.description

        // Recalculation runs after the order's condition fields change, so it uses the new
        // condition.
        recalculateOrderBusiness.execute(order)
        OrderInProgress.eventBus.post(PaymentConditionChangeEvent(OrderInProgress.paymentConditionId))

        LoggerUtil.printlnInDebug("obs--- OrderInProgress - updatePaymentConditionAsync() - finish - paymentCondition = $paymentCondition - OrderInProgress.selectedOrder = ${OrderInProgress.selectedOrder}")
    }

    suspend fun getPaymentConditionAndFormAsync(
        paymentFormIdArgs: String?,
        paymentConditionIdArgs: String?
    ): PaymentFormAndCondition {
        val hasPaymentConditionIdArgs = !paymentConditionIdArgs.isNullOrEmptyOrBlank()
        val hasPaymentFormIdInArgs = !paymentFormIdArgs.isNullOrEmptyOrBlank()
        val currentPaymentFormId: String?
        val currentPaymentConditionId: String?

        if (hasPaymentConditionIdArgs && hasPaymentFormIdInArgs){
            currentPaymentFormId = paymentFormIdArgs
            currentPaymentConditionId = paymentConditionIdArgs
        }
        else {
            // sem forma e condição no pedido, usa as padrões do cliente
            val client = globalValueUtils.client
            currentPaymentFormId = client?.defaultPaymentFormId.nonNullable()
            currentPaymentConditionId = client?.defaultPaymentConditionId.nonNullable()
        }

        var paymentConditionAsync =
            paymentConditionRepository.getByIdToCurrentClientAsync(currentPaymentConditionId.orEmpty())
        var paymentFormAsync =
            paymentFormRepository.getByPaymentFormIdToCurrentClientAsync(currentPaymentFormId.orEmpty())
        // A form that is found but has no matching condition gets its first condition. If no form
        // is found, the first form for the client is used, and any condition found earlier is
        // replaced by that form's first condition, so the pair always belongs together.
        if (paymentFormAsync != null) {
            paymentConditionAsync = paymentConditionAsync ?: paymentConditionRepository
                .getFirstByPaymentFormIdAsync(paymentFormAsync.paymentFormId)
        } else {
            paymentFormAsync = paymentFormRepository.getFirstToCurrentClientAsync()
            paymentConditionAsync = paymentConditionRepository
                .getFirstByPaymentFormIdAsync(paymentFormAsync.paymentFormId)
        }
        // This throws NullPointerException when the chosen form has no condition at all.
        return PaymentFormAndCondition(paymentFormAsync, paymentConditionAsync!!)
    }

    /**
     * Clears the payment form and condition held for the order in progress and returns the
     * client's default pair, as used for a new order.
     */
    suspend fun getClearOldPaymentFormConditionInOrderInProgressPaymentConditionAndFormDefaultAsync(): PaymentFormAndCondition {
        // The old pair is cleared first. The empty ids then force the client-default branch of the
        // lookup.
        OrderInProgress.clearPaymentFormAndConditionToClient()
        return getPaymentConditionAndFormAsync("", "")
    }

    suspend fun selectPaymentConditionAndFormInOrderProgressAsync() {
        try {

            // With no selected order, any pair left from an earlier order is cleared before
            // resolving.
            if (OrderInProgress.selectedOrder == null) {
                OrderInProgress.clearPaymentFormAndConditionToClient()
            }

            val paymentFormIdArgs = OrderInProgress.selectedOrder?.paymentFormId.nonNullable()
            val paymentConditionIdArgs =
                OrderInProgress.selectedOrder?.paymentConditionId.nonNullable()

            val paymentFormAndCondition =
                getPaymentConditionAndFormAsync(paymentFormIdArgs, paymentConditionIdArgs)

            // atualiza em OrderInProgress
            OrderInProgress.paymentCondition = paymentFormAndCondition.paymentCondition
            OrderInProgress.paymentForm = paymentFormAndCondition.paymentForm
            OrderInProgress.paymentFormId = paymentFormAndCondition.paymentForm.paymentFormId
            OrderInProgress.paymentConditionId =
                paymentFormAndCondition.paymentCondition.paymentConditionId

            val order = OrderInProgress.selectedOrder
            // atualiza pedido
            order?.run {
                // One flag covers both fields, so the order is saved at most once even when both
                // the form and the condition change.
                var hasModify = false

                if (this.paymentConditionId != OrderInProgress.paymentConditionId) {
                    this.paymentConditionId = OrderInProgress.paymentConditionId
                    this.paymentConditionDescription = paymentFormAndCondition.paymentCondition.description
                    hasModify = true
                }
                if (this.paymentFormId != OrderInProgress.paymentFormId) {
                    this.paymentFormId = OrderInProgress.paymentFormId
                    this.paymentFormDescription = paymentFormAndCondition.paymentForm.description
                    hasModify = true
                }
                // Unlike updatePaymentConditionAsync, this path saves without recalculating the
                // order or posting change events.
                if (hasModify) orderRepository.saveAsync(this)
            }
        } catch (e: Exception) {
            // Every exception lands here, including the NullPointerException from the resolution
            // step and failures from saveAsync. If the save fails, OrderInProgress already holds
            // the new pair. Listeners learn of the failure only through the posted event.
            e.printStackTrace()
            OrderInProgress.eventBus.post(FailedSelectPaymentFormAndConditionEvent())
        }
    }
}
