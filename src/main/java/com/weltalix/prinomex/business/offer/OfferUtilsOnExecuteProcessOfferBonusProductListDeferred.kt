/*
 * Asks the bonus product repository, without validation, for bonus products tied to the given
 * offer ids, scoped to the current subsidiary from the global values.
 */
package com.weltalix.prinomex.business.offer

internal suspend fun bonusProductListDeferred(
    offerUtils: OfferUtils,
    offersIdActivatorsInOrderList: List<String>
) = offerUtils.bonusProductRepository
    .getSafeListFromOffersIdsNonValidateAsync(offersIdActivatorsInOrderList, offerUtils.globalValueUtils.getSafeSubsidiaryId())
