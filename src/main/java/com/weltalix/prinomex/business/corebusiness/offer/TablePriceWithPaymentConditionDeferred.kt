/*
 * Starts the lookup of the table price with payment condition by offer id; the discount value and
 * percentage builders take this Deferred and await it.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.domain.model.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.tablePriceWithPaymentConditionDeferred(
    useCase: LoadOfferDescriptionPresentationUseCase,
    offer: Offer
) = async {
    useCase.orderItemRepository.getTotalTablePriceWithPaymentConditionByOfferIdAsync(offer.offerId)
}
