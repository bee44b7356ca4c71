/*
 * Reads offer bonus products through OfferBonusProductDao, filtered by offer and subsidiary. The
 * id-list query goes through the inherited chunking, so a long offer id list is split into several
 * DAO calls whose results are concatenated.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.OfferBonusProductDao
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.repository.BonusProductRepository

internal class BonusProductRepositoryImpl(
    private val bonusProductDao: OfferBonusProductDao
) : BaseRepositoryImpl(), BonusProductRepository {
    override suspend fun listAsync(offerId: String, subsidiaryId: String) =
        bonusProductDao.getList(offerId, subsidiaryId)

    override suspend fun getFirstAsync(offerId: String, subsidiaryId: String) =
        bonusProductDao.getFirst(offerId, subsidiaryId)

    override suspend fun getSafeListFromOffersIdsNonValidateAsync(
        offerIdList: List<String>,
        subsidiaryId: String
    ) =
        getSafeListByIdsAsync(offerIdList) {
            bonusProductDao.getFromOffersIdsNonValidate(
                it,
                subsidiaryId
            )
        }
}
