/*
 * Holds a payment-condition list and, when run, hands it to the bottom-sheet view's adapter.
 */
package com.weltalix.prinomex.view.utils

import com.weltalix.prinomex.model.PaymentCondition

class AddPaymentConditionsCoroutine(
    private val view: CloseOrderBottomSheetView,
    private val list: List<PaymentCondition>
) {
    fun run() = view.addInPaymentConditionArrayAdapter(list)
}
