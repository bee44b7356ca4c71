/*
 * Looks up the offer id tied to the current order concurrently; only offer.offerId reaches the
 * repository.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.domain.model.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.offerInOrderDeferred(
    useCase: LoadOfferDescriptionPresentationUseCase,
    offer: Offer
) = async {
    useCase.offerInOrderRepository.getOfferIdForCurrentOrderAsync(offer.offerId)
}
