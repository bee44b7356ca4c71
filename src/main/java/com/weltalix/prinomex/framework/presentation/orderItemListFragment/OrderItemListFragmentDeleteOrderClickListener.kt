/*
 * Dialog button listener that deletes the open orders for the order's subsidiary and client, then
 * leaves the order screen for the main menu.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OrderItemListFragmentDeleteOrderClickListener(
    private val fragment: OrderItemListFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog's `which` is ignored, so any button wired to this listener deletes the order.
        // The delete finishes before navigation is attempted, and failures go to the shared
        // exception handler.
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // Runs on IO and suspends until removal finishes; if it throws, navigation is skipped.
            fragment.presenter.removeOpenOrdersAsync(fragment.order.subsidiaryId, fragment.order.clientId)
            // Navigation must run on the main thread.
            withContext(Dispatchers.Main) {
                // requireView throws if the fragment's view is gone by then; the exception reaches
                // the launch's handler and no navigation happens.
                Navigation.findNavController(fragment.requireView())
                    .navigate(R.id.action_orderItemListFragment_to_nav_main_menu)
            }
        }
    }
}
