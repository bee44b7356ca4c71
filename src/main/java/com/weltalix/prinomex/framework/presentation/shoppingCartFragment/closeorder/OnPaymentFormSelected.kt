/*
 * Applies a chosen payment form by updating the condition label on the main thread, then storing
 * the form through the presenter and reloading conditions for its id.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.domain.model.PaymentForm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CloseOrderBottomSheetView.onPaymentFormSelected(
        paymentForm: PaymentForm,
    ) {

        withContext(Dispatchers.Main) {
            bindingViewContainer.closeOrderPresentation?.let {
                        it.paymentConditionLabel = refreshPaymentFormLabel(paymentForm)
            }
            // Pushes the label change into the view at once.
            bindingViewContainer.executePendingBindings()
        }

        presenter.updatePaymentFormAsync(paymentForm)
        loadPaymentConditionsAsync(paymentFormId = paymentForm.paymentFormId)
    }
