/*
 * Fetches the pending order count through the presenter and writes it into a formatted label on
 * the UI thread.
 */
package com.weltalix.prinomex.view.fragment

import androidx.appcompat.widget.AppCompatTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.nonNullable

class PendingOrdersCountBlock(val fragment: ConfigurationsFragment) {
    suspend fun run() {
        // toInt() converts the count before it is passed as the format argument of
        // pending_orders_number.
        fragment.presenter.getPendingOrderAmountAsync().toInt().let { pendingOrdersNumber ->
            fragment.activity?.runOnUiThread {
                // The ?. chain skips the update without error if the activity, view or context is
                // gone.
                fragment.view?.findViewById<AppCompatTextView>(R.id.pending_orders_number)
                    ?.text =
                    fragment.context?.getString(R.string.pending_orders_number, pendingOrdersNumber)
                        .nonNullable()
            }
        }
    }
}
