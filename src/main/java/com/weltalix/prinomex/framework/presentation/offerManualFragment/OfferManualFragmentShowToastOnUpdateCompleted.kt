/*
 * Shows a short toast when the fragment's offer finishes an update, whether onCompletedUpdate
 * reports a text message or a string resource id.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.data.extensions.onCompletedUpdate
import kotlinx.coroutines.launch

fun OfferManualFragment.showToastOnUpdateCompleted() {
    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle
    // is destroyed.
    lifecycleScope.launch {
        // Nothing is shown when offer is null.
        offer?.onCompletedUpdate(
            currentActivation,
            { message, _ -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show() },
            { messageResId -> Toast.makeText(requireContext(), messageResId, Toast.LENGTH_SHORT).show() }
        )
    }
}
