/*
 * Builds a new payment-form spinner adapter on every call, using the context given at construction
 * and the custom spinner item layout.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.Context

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.adapter.PaymentFormSpinnerArrayAdapter

class PaymentFormArrayAdapterProvider(val context: Context) :
    () -> PaymentFormSpinnerArrayAdapter {
    override fun invoke(): PaymentFormSpinnerArrayAdapter {
        return PaymentFormSpinnerArrayAdapter(context, R.layout._custom_spinner_item)
    }
}
