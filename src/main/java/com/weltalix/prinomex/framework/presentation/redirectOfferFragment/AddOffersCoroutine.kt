/*
 * Waits for a deferred list of offer descriptions, then adds all of them to the pager adapter on
 * the main dispatcher.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import com.weltalix.prinomex.framework.presentation.adapter.OfferDetailsPagerAdapter
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddOffersCoroutine(
    private val offerListPresentationDeferred: Deferred<List<OfferDescriptionPresentation>>,
    private val adapter: OfferDetailsPagerAdapter
) {

    suspend fun run() {
        // If the deferred failed, await rethrows its exception and the adapter is left unchanged.
        val offerListPresentation = offerListPresentationDeferred.await()

        // Only the adapter update is moved to Main; the wait stays on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            adapter.addAll(offerListPresentation)
        }
    }
}
