/*
 * Wraps OfferActivatorProductDao so that callers pass only offer or product ids, while the
 * repository fills in the client id and subsidiary id from GlobalValueUtils and the date from
 * DateUtils on most queries. One helper computes the activation threshold for a step from the
 * offer's type without touching the DAO, and a count query is turned into a yes or no answer.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.dao.OfferActivatorProductDao
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class OfferActivatorProductRepository(
    private val activatorProductDao: OfferActivatorProductDao,
    private val globalValueUtils: GlobalValueUtils
) {

   suspend fun listAsync(offerId: String) = activatorProductDao.getAll(
       offerId,
       globalValueUtils.clientId,
       globalValueUtils.safeSubsidiaryId,
       DateUtils.date
   )

    suspend fun getActivatorsFromProductIdListAsync(productIdList: List<String>): MutableList<OfferActivatorProduct> =
        activatorProductDao.getActivatorsFromProductIdList(
            productIdList,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.date
        )

    suspend fun listAllFromSubsidiaryAsync() = activatorProductDao.getAllBySubsidiaryId(
        globalValueUtils.clientId,
        globalValueUtils.safeSubsidiaryId,
        DateUtils.date
    )

    /**
     * Client and subsidiary default to the current global values but can be overridden per call; a
     * null result from the DAO becomes an empty string, so the return type is a non-null String.
     */
    suspend fun getOfferIdFromActivatorProductAsync(productId: String, subsidiaryId: String = globalValueUtils.safeSubsidiaryId, clientId: String = globalValueUtils.clientId) = activatorProductDao.getOfferIdFromActivatorProduct(productId, clientId, subsidiaryId, DateUtils.date) ?: ""

    suspend fun getOffersIdsFromActivatorProductAsync(productId: String, subsidiaryId: String = globalValueUtils.safeSubsidiaryId, clientId: String = globalValueUtils.clientId) = activatorProductDao.getOffersIdsFromActivatorProduct(productId, clientId, subsidiaryId, DateUtils.date)

    /**
     * Unlike the neighbouring queries, this one passes only the subsidiary id, with no client id
     * or date.
     */
    suspend fun getOfferActivatorsProductFromProductListNonValidateAsync(productsIdsList: List<String>) = activatorProductDao.getOfferActivatorsProductsFromProductListNonValidate(productsIdsList, globalValueUtils.safeSubsidiaryId)
    suspend fun getOffersFromActivatorProductAsync(productId: String) = activatorProductDao.getOffersFromActivatorProduct(productId, globalValueUtils.clientId, globalValueUtils.safeSubsidiaryId, DateUtils.date)

    suspend fun getFirstAsync(offerId: String) = activatorProductDao.getFirst(
        offerId,
        globalValueUtils.clientId,
        globalValueUtils.safeSubsidiaryId,
        DateUtils.date
    )

    suspend fun getOfferActivatorProductListAsync(offerIdsList: List<String>) = activatorProductDao
        .getOfferActivatorProductList(
            offerIdsList,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.date
        )

    suspend fun getActivatorProductAsync(productId: String, offerId: String) = activatorProductDao
        .getActivatorProduct(
            productId,
            offerId,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId,
            DateUtils.date
        )

    /**
     * Multiplies the per-step minimum by nextAmountActivated: for a per-value offer,
     * minActivationValue 25.0 and step 3 give 75.0; otherwise minActivationAmount 4 and step 3
     * give 12, returned as 12.0.
     */
    fun getMinimumToActivateWithNextAmountActivatedAsync(
        offer: Offer,
        offerActivatorProduct: OfferActivatorProduct,
        nextAmountActivated: Int
    ): Double =
        if (offer.isOfferPerValueToActivate()) offerActivatorProduct.minActivationValue * nextAmountActivated else (offerActivatorProduct.minActivationAmount * nextAmountActivated).toDouble()

    /**
     * A null count from the DAO is treated as 0, so the result is true only when the count is
     * above zero.
     */
    suspend fun hasExistMinimumToActiveInOffer(offerId: String) =
        (activatorProductDao.hasExistMinimumToActiveInOffer(offerId, globalValueUtils.safeSubsidiaryId)
            ?: 0) > 0
}
