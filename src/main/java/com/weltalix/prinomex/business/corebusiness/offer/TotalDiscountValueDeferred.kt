/*
 * Derives the discount value from the awaited table price and the given selling price in a new
 * coroutine.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

fun CoroutineScope.totalDiscountValueDeferred(
    useCase: LoadOfferDescriptionPresentationUseCase,
    tablePriceWithPaymentConditionDeferred: Deferred<Double>,
    sellingPrice: Double
) = async {
    // Suspends until the table-price lookup finishes. If that lookup failed, await rethrows its
    // error here.
    useCase.financierUtils.getDiscountValue(
        tablePriceWithPaymentConditionDeferred.await(),
        sellingPrice
    )
}
