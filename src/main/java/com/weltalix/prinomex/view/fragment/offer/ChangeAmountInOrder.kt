package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.model.OrderInProgress

/**
 * Changes the item amount for a given number of activations of the current offer. The presenter
 * turns the count into an amount, and the offer check decides whether the change goes ahead. If it
 * does, the header shows the count and a loader while the order update runs, and the function
 * returns only after that update ends.
 */
internal suspend fun OfferAutomaticFragment.changeAmountInOrderSuspend(activations: Int) {
    offer?.let { currentOffer ->
        val amountForNextActivation = presenter.getAmountForNextActivation(activations, currentOffer)
        // Nothing happens when offer is null; productActivator must be set, or this throws.
        productActivator!!.also {
            if (checkThisOfferCanBeActivatedAsync(amountForNextActivation, it)) {
                activity?.runOnUiThread { setHeaderAmountEditText(activations) }
                offerHeaderView?.startLoading()

                OrderInProgress.changeItemAmountAsync(
                    productActivatorProductId = productActivator!!.productId,
                    amount = amountForNextActivation,
                    byClick = false,
                    offerActivatorId = currentOffer.offerId,
                    productToEscalateId = productActivatorEscalatedId,
                    finalAmount = true
                ).apply {
                    // The handler gets null on normal completion, or the failure cause otherwise;
                    // join suspends until the job is done.
                    invokeOnCompletion { error -> updateOfferCompletionHandler(error) }
                }.join()
            }
        }
    }
}
