/*
 * Handles the dismissal of an offer choice for one cart item. It reads the product and offer ids
 * from the dismissal arguments and shows an error if no offer was chosen. Otherwise it records the
 * choice in OrderInProgress, then on a background coroutine it resolves an escalated id and saves
 * the item with the amount and inclusion code fixed when the listener was built. Completion is
 * reported through ObservableUtils.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseFragmentSelectOfferDismissListener internal constructor(private val fragment: BaseFragment,
                                             private val newAmountOfItem: Int,
                                             private val inclusionTypeCode: Int) : OnDismissListener {
    override fun dismissed(vararg args: Any?) {

        // args must hold at least two non-null Strings, product id first and offer id second;
        // otherwise the index or the cast throws.
        val selectedProductId = args[0] as String
        val selectedOfferId = args[1] as String

        // An empty or blank offer id means nothing was picked, so only the alert is shown and the
        // cart is left untouched.
        if (selectedOfferId.isNullOrEmptyOrBlank()) {
            fragment.viewUtils.showMessage(
                    R.string.select_offer_error_on_select_offer_no_re_select,
                    R.string.generic_alert_title)
        } else {
            // Stored before the coroutine starts, so the choice stays recorded even if the save
            // later fails or is cancelled.
            OrderInProgress.selectedOfferByUserArrayMap[selectedProductId] = selectedOfferId

            // Runs on the IO dispatcher within the fragment's lifecycleScope, so it is cancelled
            // with the fragment's lifecycle; uncaught exceptions go to the dumpster handler.
            fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler, block = {

                val escalatedId = fragment.baseFragmentPresenter.getEscalatedIdAsync(selectedProductId)

                OrderInProgress.changeItemAmountAsync(
                        itemId = selectedProductId,
                        newAmount = newAmountOfItem,
                        offerId = selectedOfferId,
                        escalatedId = escalatedId,
                        inclusionTypeCode = inclusionTypeCode).invokeOnCompletion {
                    // A cancelled save does not signal completion
                    if (it == null || it !is CancellationException) {
                        // Also reached when the save ends with an exception other than
                        // cancellation, so listeners are notified after a failed save too.
                        ObservableUtils.notifyFinishSaveItemInCartWithMultipleOffer(selectedProductId, selectedOfferId)
                    }
                }

            })
        }
    }
}
