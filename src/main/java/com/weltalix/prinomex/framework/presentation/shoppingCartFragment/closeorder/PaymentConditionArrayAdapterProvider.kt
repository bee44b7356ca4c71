/*
 * Builds a new payment-condition spinner adapter on every call, using the context given at
 * construction and the custom spinner item layout.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.Context

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.adapter.PaymentConditionSpinnerArrayAdapter

class PaymentConditionArrayAdapterProvider(val context: Context) :
    () -> PaymentConditionSpinnerArrayAdapter {
    override fun invoke(): PaymentConditionSpinnerArrayAdapter {
        return PaymentConditionSpinnerArrayAdapter(context, R.layout._custom_spinner_item)
    }
}
