package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.launch

/**
 * Runs as a plain no-argument callback; it does nothing when the fragment behind the weak
 * reference is already gone, since the launch is skipped.
 */
class OffersAlmostThereAction(private val view: CloseOrderBottomSheetView, private val offersAlmostThere: List<Offer>) :
    () -> Unit {
    override fun invoke() {
        view.weakFragment.get()?.lifecycleScope?.launch(CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // Every list the flow emits opens the offer list with those offers.
            view.presenter.loadOfferDescriptionPresentationFromOfferList(offersAlmostThere)
                .collect(CheckHasOffersFlowCollector(view))
        }
    }
}
