/*
 * Orders payment forms so that any form whose id equals the selected id sorts after the rest,
 * because false compares below true.
 */
package com.weltalix.prinomex.view.utils

import com.weltalix.prinomex.model.PaymentForm

internal class PaymentFormSelectedComparator<T>(private val selectedPaymentFormId: String?) :
    Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as PaymentForm).paymentFormId == selectedPaymentFormId,
            (b as PaymentForm).paymentFormId == selectedPaymentFormId
        )
    }
}
