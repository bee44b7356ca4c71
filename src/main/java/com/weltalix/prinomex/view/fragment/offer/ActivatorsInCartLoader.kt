/*
 * Wraps the presenter's count of activators in the cart as a function from offer id to a Deferred
 * Int, so list code can start the lookup and await it later.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ActivatorsInCartLoader(
    private val owner: OfferListAdapterHolder
): (String) -> Deferred<Int> {
    override operator fun invoke(offerId: String): Deferred<Int> {
        // The job runs on the IO dispatcher in the fragment's lifecycleScope, so it is cancelled
        // when that lifecycle is destroyed.
        return owner.fragment.lifecycleScope.async(Dispatchers.IO) {
            owner.fragment.presenter.getAmountActivatorsInCartAsync(offerId)
        }
    }
}
