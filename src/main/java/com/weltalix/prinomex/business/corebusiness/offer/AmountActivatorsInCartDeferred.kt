/*
 * Fetches, concurrently in the receiver scope, the count of activator products in the order for
 * this offer's id.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.domain.model.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.amountActivatorsInCartDeferred(
    useCase: LoadOfferDescriptionPresentationUseCase,
    offer: Offer
) = async {
    useCase.orderItemRepository.getAmountActivatorsProductsInOrderByOfferIdAsync(offer.offerId)
}
