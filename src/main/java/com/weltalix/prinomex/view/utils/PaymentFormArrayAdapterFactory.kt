/*
 * Each call builds a new payment-form spinner adapter from the stored context and the custom
 * spinner item layout.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.adapter.PaymentFormSpinnerArrayAdapter

internal class PaymentFormArrayAdapterFactory(
    private val context: Context
): () -> PaymentFormSpinnerArrayAdapter {

    override fun invoke(): PaymentFormSpinnerArrayAdapter {
        return PaymentFormSpinnerArrayAdapter(context, R.layout._custom_spinner_item)
    }
}
