/*
 * Fetches offer bonus products from the DAO. The first four methods filter by the current client
 * id, the safe subsidiary id from GlobalValueUtils and DateUtils.date. The last two pass only the
 * subsidiary id, so client and date do not narrow their results.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.dao.OfferBonusProductDao
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class BonusProductRepository(private val bonusProductDao: OfferBonusProductDao, private val  globalValueUtils: GlobalValueUtils) {

    suspend fun listAsync(offerId: String): List<OfferBonusProduct> {
        // These values are read on each call, so results follow whatever client and subsidiary
        // GlobalValueUtils holds at that moment.
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        val clientId = globalValueUtils.clientId

        return bonusProductDao.getAll(offerId, clientId, subsidiaryId, DateUtils.date)
    }

    suspend fun getByIdAsync(productId: String): OfferBonusProduct? {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        val clientId = globalValueUtils.clientId

        return bonusProductDao.getById(productId, clientId, subsidiaryId, DateUtils.date)
    }

    /**
     * This class does not extend BaseRepository, so the whole offerIdList goes to the DAO in one
     * call without being split into chunks of 997.
     */
    suspend fun getByOfferIdListAsync(offerIdList: List<String>): List<OfferBonusProduct> {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        val clientId = globalValueUtils.clientId

        return bonusProductDao.getByOfferIdList(offerIdList, clientId, subsidiaryId, DateUtils.date)
    }

    suspend fun getFirstAsync(offerId: String): OfferBonusProduct? {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        val clientId = globalValueUtils.clientId

        return bonusProductDao.getFirst(offerId, clientId, subsidiaryId, DateUtils.date)

    }

    /**
     * The ids are product ids, not offer ids, and no client or date filter applies.
     */
    suspend fun getProductListAsBonusProductList(productIdList: List<String>): List<OfferBonusProduct> {
        return bonusProductDao.getByProductIdList(productIdList, globalValueUtils.safeSubsidiaryId)
    }

    suspend fun getFromOffersIdsNonValidateAsync(productIdList: List<String>) : List<OfferBonusProduct> {
        return bonusProductDao.getFromOffersIdsNonValidate(productIdList, globalValueUtils.safeSubsidiaryId)
    }
}
