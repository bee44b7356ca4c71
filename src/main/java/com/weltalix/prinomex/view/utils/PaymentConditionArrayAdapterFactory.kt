/*
 * Each call builds a new payment-condition spinner adapter from the stored context and the custom
 * spinner item layout.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.adapter.PaymentConditionSpinnerArrayAdapter

internal class PaymentConditionArrayAdapterFactory(
    private val context: Context
): () -> PaymentConditionSpinnerArrayAdapter {

    override fun invoke(): PaymentConditionSpinnerArrayAdapter {
        return PaymentConditionSpinnerArrayAdapter(context, R.layout._custom_spinner_item)
    }
}
