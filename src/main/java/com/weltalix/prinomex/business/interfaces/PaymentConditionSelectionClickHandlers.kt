/*
 * Callback contract for reacting when a payment condition item is clicked.
 */
package com.weltalix.prinomex.business.interfaces

import com.weltalix.prinomex.domain.model.PaymentCondition

interface PaymentConditionSelectionClickHandlers {
    fun itemClicked(paymentCondition: PaymentCondition)
}
