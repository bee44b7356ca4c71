/*
 * Gives the recycler adapter a lookup that, for a product id, runs the presenter's frozen-price
 * check on the IO dispatcher and returns the pending result.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RecyclerAdapterFrozenPriceLookup(private val fragment: OfferManualMultipleBonusFragment) :
    (String) -> Deferred<Boolean> {
    override fun invoke(productId: String): Deferred<Boolean> {
        // Because it runs in lifecycleScope, the check is cancelled when the fragment's lifecycle
        // is destroyed.
        return fragment.lifecycleScope.async(Dispatchers.IO) {
            fragment.presenter.checkProductHasFrozenPrice(productId)
        }
    }
}
