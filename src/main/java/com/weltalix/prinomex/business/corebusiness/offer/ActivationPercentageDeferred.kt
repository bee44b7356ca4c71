/*
 * Runs the offer's progress-bar percentage lookup concurrently and returns a Deferred that the
 * caller awaits later.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.domain.model.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.activationPercentageDeferred(
    useCase: LoadOfferDescriptionPresentationUseCase,
    offer: Offer
) = async {
    useCase.offerRepository.calculateOfferProgressBarPercentageAsync(offer)
}
