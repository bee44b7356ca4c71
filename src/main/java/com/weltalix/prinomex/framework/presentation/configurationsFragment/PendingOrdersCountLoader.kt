/*
 * Gets the pending-order count from the presenter and shows it in the fragment's counter text
 * view. The count is formatted through a string resource, and the view update runs on the main
 * thread.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import androidx.appcompat.widget.AppCompatTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingOrdersCountLoader(private val fragment: ConfigurationsFragment) {

    suspend fun loadPendingOrdersCount() {
        val pendingOrdersCount = fragment.presenter.getPendingOrderAmountAsync()

        withContext(Dispatchers.Main) {
            // view!! throws if the fragment's view is already gone when the count arrives. A
            // missing text view is skipped by the safe call.
            fragment.view!!.findViewById<AppCompatTextView>(R.id.pending_orders_number)
                ?.apply {
                    // The count fills the format argument of the pending_orders_number string.
                    text = fragment.context?.getString(
                        R.string.pending_orders_number,
                        pendingOrdersCount
                    ).nonNullable()
                }
        }
    }
}
