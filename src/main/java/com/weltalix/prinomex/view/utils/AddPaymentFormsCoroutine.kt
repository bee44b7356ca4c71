/*
 * Captures payment forms plus an optional selected id and form, then passes all three unchanged to
 * the view's payment-form adapter when run.
 */
package com.weltalix.prinomex.view.utils

import com.weltalix.prinomex.model.PaymentForm

class AddPaymentFormsCoroutine(
    private val view: CloseOrderBottomSheetView,
    private val loadPaymentFormList: List<PaymentForm>,
    private val selectedPaymentFormId: String?,
    private val paymentForm: PaymentForm?
) {
    fun run() = view.addInPaymentFormArrayAdapter(loadPaymentFormList,
        selectedPaymentFormId, paymentForm)
}
