/*
 * Wraps the presenter's progress-bar percentage calculation for an offer as a function returning a
 * Deferred Double.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.Offer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class OfferProgressPercentageLoader(
    private val owner: OfferListAdapterHolder
): (Offer) -> Deferred<Double> {
    override operator fun invoke(offer: Offer): Deferred<Double> {
        // The whole offer is passed, not its id; the work runs on the IO dispatcher within the
        // fragment's lifecycleScope.
        return owner.fragment.lifecycleScope.async(Dispatchers.IO) {
            owner.fragment.presenter.calculateOfferProgressBarPercentageAsync(offer)
        }
    }
}
