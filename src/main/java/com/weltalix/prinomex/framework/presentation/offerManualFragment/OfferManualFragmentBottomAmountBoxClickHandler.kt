/*
 * Wires the multiple-amount bottom box to OfferManualFragment: a refresh request redraws one
 * adapter row, and an amount change goes through the fragment's changeQtdAsync. When that job ends
 * with a throwable, RefreshItemAfterFailedChange runs in the fragment's lifecycle scope for the
 * same product and position.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomAmountBoxMultipleViewClickHandler
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferManualFragmentBottomAmountBoxClickHandler(private val fragment: OfferManualFragment) :
    BottomAmountBoxMultipleViewClickHandler {
    override fun onUpdateItem(productPresentation: ProductPresentation, adapterPosition: Int) {
        safeRun {
            // Only the row at adapterPosition is redrawn, and safeRun wraps the call.
            fragment.adapter.notifyItemChanged(adapterPosition)
        }
    }

    override fun onChangeItem(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String,
        adapterPosition: Int
    ) {
        // invokeOnCompletion fires after the job ends, whether it succeeded, failed or was
        // cancelled.
        fragment.changeQtdAsync(productPresentation, newAmount, offerId)
            .invokeOnCompletion { throwable ->
                // Only reacts when the amount change finished with an error
                throwable?.let {
                    // Runs on IO with the shared exception handler so a failure inside
                    // the update does not crash the app.
                    fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                        // It gets the same product and adapter position that were passed in, so
                        // the edited row is the one handled.
                        RefreshItemAfterFailedChange(fragment, productPresentation, adapterPosition).execute()
                    }
                }
            }
    }
}
