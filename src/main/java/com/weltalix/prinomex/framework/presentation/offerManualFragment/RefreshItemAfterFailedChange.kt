/*
 * Restores one OfferManualFragment row after a failed change: the product presentation is updated
 * again through the fragment's use case, then the adapter redraws that position.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshItemAfterFailedChange(private val fragment: OfferManualFragment, private val productPresentation: ProductPresentation, private val adapterPosition: Int) {

    /**
     * Suspends until the update finishes; if the update throws, the exception propagates and the
     * row is not redrawn.
     */
    suspend fun execute() {
        // The offerId falls back through nonNullable when no offer is set.
        fragment
            .updateMutableValueInProductPresentationUseCase
            .executeAsync(listOf(productPresentation), fragment.offer?.offerId.nonNullable())

        // The adapter is refreshed only after the update finishes, and on Main as RecyclerView
        // requires.
        withContext(Dispatchers.Main) {
            fragment.adapter.notifyItemChanged(adapterPosition)
        }
    }

}
