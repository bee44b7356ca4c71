/*
 * Throwable callback that, for any error passed to it, switches off the fragment's loading state
 * and sets the empty-list message on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class ClientSelectionFragmentInitDataHandler(private val fragment: ClientSelectionFragment) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.isLoading(false)
            // The message is hidden whenever the adapter still holds items, so rows already shown
            // stay visible after a failed load.
            fragment.requireView()
                .findViewById<AppCompatTextView>(R.id.client_msg_empty_list)?.visibility =
                if (fragment.adapter.itemCount > 0)
                    View.GONE
                else
                    View.VISIBLE
        }
    }
}
