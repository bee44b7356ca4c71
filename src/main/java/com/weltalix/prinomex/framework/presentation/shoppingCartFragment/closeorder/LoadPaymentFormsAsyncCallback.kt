/*
 * Hands loaded payment forms to the sheet's adapter, with a null list and a null selected id
 * replaced by empty values.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.domain.model.PaymentForm

fun CloseOrderBottomSheetView.addLoadedPaymentForms(
    loadPaymentFormList: List<PaymentForm>?,
    selectedPaymentFormId: String?,
    paymentForm: PaymentForm?
) = addInPaymentFormArrayAdapter(loadPaymentFormList.orEmpty(), selectedPaymentFormId.orEmpty(), paymentForm)
