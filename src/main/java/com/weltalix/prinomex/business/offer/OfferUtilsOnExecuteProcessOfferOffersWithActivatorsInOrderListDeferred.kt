/*
 * Passes the activator offer ids straight to the offer repository and returns its asynchronous
 * lookup result.
 */
package com.weltalix.prinomex.business.offer

internal suspend fun offersWithActivatorsInOrderListDeferred(offerUtils: OfferUtils, offersIdActivatorsInOrderList: List<String>) =
    offerUtils.offerRepository.getOffersWithActivatorsInOrderListAsync(offersIdActivatorsInOrderList)
