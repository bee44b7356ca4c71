package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.domain.model.PaymentForm

// Puts the selected payment form after the others (false sorts before true).
class SelectedPaymentFormComparator<T>(private val selectedPaymentFormId: String) : Comparator<T> {
    /**
     * Both arguments must be PaymentForm, or the cast throws. Example: with selected id "B", [B,
     * A] sorts to [A, B].
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (a as PaymentForm).paymentFormId == selectedPaymentFormId,
        (b as PaymentForm).paymentFormId == selectedPaymentFormId
    )
}
