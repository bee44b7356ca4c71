/*
 * Fetches offers for given ids and a subsidiary in a separate IO coroutine scope, suspending until
 * that work ends; the public method only delegates.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetOfferListFromNotificationUseCase(private val offerRepository: OfferRepository) {

    suspend fun getOffersByIdFromNotification(
        offerIdsList: List<String>,
        subsidiaryId: String
    ): List<Offer>? = getOffersByIdFromNotificationAsync(offerIdsList, subsidiaryId)

    private suspend fun getOffersByIdFromNotificationAsync(
        offerIdsList: List<String>,
        subsidiaryId: String
    ): List<Offer>? {
        // Stays null when the repository call fails and the handler swallows the error.
        var offers: List<Offer>? = null
        // The new scope is not a child of the caller, so failures reach the attached handler
        // instead of propagating.
        val job = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            withContext(Dispatchers.IO) {
                offers = offerRepository.getOfferListWithMinimalValidateAsync(offerIdsList, subsidiaryId)
            }
        }
        // join returns after completion or failure, so the written value is visible here.
        job.join()
        return offers
    }
}
