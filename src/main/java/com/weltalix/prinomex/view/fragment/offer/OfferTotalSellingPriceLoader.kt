/*
 * Wraps the presenter's per-discount total selling price lookup as a function from offer id to a
 * Deferred Double.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class OfferTotalSellingPriceLoader(
    private val owner: OfferListAdapterHolder
): (String) -> Deferred<Double> {
    override operator fun invoke(offerId: String): Deferred<Double> {
        // Runs on the IO dispatcher in the fragment's lifecycleScope; callers await the result.
        return owner.fragment.lifecycleScope.async(Dispatchers.IO) {
            owner.fragment.presenter.getTotalSellingPriceOfferPerDiscountAsync(offerId)
        }
    }
}
