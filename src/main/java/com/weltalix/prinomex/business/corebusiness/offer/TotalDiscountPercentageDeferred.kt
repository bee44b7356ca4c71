/*
 * Turns two earlier Deferreds into a discount percentage inside a new coroutine, which suspends
 * until both have finished.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

fun CoroutineScope.totalDiscountPercentageDeferred(
    useCase: LoadOfferDescriptionPresentationUseCase,
    totalDiscountValueDeferred: Deferred<Double>,
    tablePriceWithPaymentConditionDeferred: Deferred<Double>
) = async {
    // Argument order matters: table price first, discount value second. Awaiting a completed
    // Deferred returns its stored result, so no lookup reruns.
    useCase.financierUtils.getSafePercentage(
        tablePriceWithPaymentConditionDeferred.await(),
        totalDiscountValueDeferred.await()
    )
}
