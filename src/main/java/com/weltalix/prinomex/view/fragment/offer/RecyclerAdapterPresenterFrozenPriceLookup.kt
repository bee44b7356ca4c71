/*
 * For a product id, starts the presenter's frozen-price check on the IO dispatcher and hands the
 * caller a Deferred to await.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RecyclerAdapterPresenterFrozenPriceLookup(private val fragment: OfferManualMultipleBonusFragment) :
    (String) -> Deferred<Boolean> {
    override fun invoke(productId: String): Deferred<Boolean> {
        // Because it runs in lifecycleScope, the check is cancelled once the fragment's lifecycle
        // ends.
        return fragment.lifecycleScope.async(Dispatchers.IO) {
            fragment.presenter.checkProductHasFrozenPrice(productId)
        }
    }
}
