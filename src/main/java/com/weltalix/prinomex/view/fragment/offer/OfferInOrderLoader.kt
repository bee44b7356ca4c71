/*
 * Wraps the presenter's order lookup for an offer as a function from offer id to a Deferred, run
 * off the main thread.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.OfferInOrder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class OfferInOrderLoader(
    private val owner: OfferListAdapterHolder
): (String) -> Deferred<OfferInOrder?> {
    override operator fun invoke(offerId: String): Deferred<OfferInOrder?> {
        // The result type is nullable, so callers that await it must handle a missing
        // OfferInOrder; the job is cancelled when the fragment's lifecycle ends.
        return owner.fragment.lifecycleScope.async(Dispatchers.IO) {
            owner.fragment.presenter.getOfferInOrderAsync(offerId)
        }
    }
}
