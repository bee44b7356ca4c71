/*
 * Looks up the fragment's current offer in the order and stores its activated amount as
 * currentActivation.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import com.weltalix.prinomex.data.extensions.amountActivatedNonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitCurrentActivationAsyncLambda(private val fragment: OfferManualFragment) {

    suspend fun execute() {
        // With no offer, nothing is fetched and currentActivation keeps its old value.
        val offer = fragment.offer ?: return
        val offerInOrder = fragment.presenter.getOfferInOrderAsync(offer.offerId)
        val amount = offerInOrder.amountActivatedNonNullable
        // The field is written on the main dispatcher.
        withContext(Dispatchers.Main){
            fragment.currentActivation = amount
        }
    }

}
