/*
 * Builds the offer's product list adapter on demand, wiring each adapter callback to a handler
 * object created from the fragment and tying the adapter's coroutine work to the fragment's
 * lifecycleScope.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.view.adapter.OfferManualListRecyclerAdapter
import kotlinx.coroutines.async

internal class OfferManualFragmentAdapter2(private val fragment: OfferManualFragment) : () -> OfferManualListRecyclerAdapter {

    override fun invoke() = OfferManualListRecyclerAdapter(
        clickHandler = fragment.OfferManualFragmentAdapter21(),
        offerId = fragment.offer!!.offerId,
        getImage = fragment.OfferManualFragmentAdapter22(),
        getIsAlreadyHaveDocCompensation = fragment.OfferManualFragmentAdapter23(),
        dispatchCompensation = fragment.OfferManualFragmentAdapter24(),
        coroutineScope = fragment.lifecycleScope,
        itemListener = fragment.OfferManualFragmentAdapter25(),
        onClickListener = fragment.OfferManualFragmentAdapter26(),
        checkFrozenPrices = { productId ->
            fragment.lifecycleScope.async(DispatcherCompensation.mainDispatcher) {
                fragment.presenter.checkProductHasFrozenPrice(productId)
            }
        }
    )
}
