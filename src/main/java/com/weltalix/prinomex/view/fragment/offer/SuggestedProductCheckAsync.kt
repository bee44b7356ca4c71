/*
 * Starts the suggestion check at once on the IO dispatcher within the fragment's lifecycleScope
 * and returns a Deferred. Awaiting it rethrows any failure, and it is cancelled when that
 * lifecycle ends.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SuggestedProductCheckAsync(
    private val fragment: OfferManualFragment
) : (String) -> Deferred<Boolean> {
    override fun invoke(productId: String): Deferred<Boolean> {
        return fragment.lifecycleScope.async(Dispatchers.IO) {
            fragment.presenter.hasSuggestedProductAsync(productId)
        }
    }
}
