/*
 * Sets the sheet's payment-condition label from the chosen payment form: the installment text for
 * credit card, otherwise the general payment-condition text.
 */
package com.weltalix.prinomex.view.utils

import android.widget.TextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.model.PaymentForm

class PaymentConditionLabelCoroutine(
    private val view: CloseOrderBottomSheetView,
    private val paymentForm: PaymentForm
) {
    fun run() {
        view.run {
            // The safe call skips the update when the sheet has no such label view.
            bottomSheetView.findViewById<TextView>(R.id.payment_condition_label)?.text = context.getText(
                if (paymentForm.paymentFormId == PaymentFormType.CREDIT_CARD.paymentFormId)
                    R.string.close_order_bottomsheet_installment_label
                else
                    R.string.close_order_bottomsheet_payment_condition_label
            )
        }
    }
}
