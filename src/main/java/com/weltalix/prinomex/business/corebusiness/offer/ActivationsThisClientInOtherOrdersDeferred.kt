/*
 * Starts a coroutine in the caller's scope that fetches this client's activations in other orders
 * for the offer; the result is read by awaiting it.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.domain.model.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.activationsThisClientInOtherOrdersDeferred(
    useCase: LoadOfferDescriptionPresentationUseCase,
    offer: Offer
) = async {
    useCase.loadActivationsInOtherOrdersUseCase.getActivationsThisClientInOtherOrders(offer)
}
