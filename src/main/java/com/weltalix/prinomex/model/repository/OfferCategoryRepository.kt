/*
 * Loads offer categories and the offers in a category for the current subsidiary, passing the
 * client id and the current date from DateUtils wherever the DAO query takes them. Two of the
 * category queries also depend on the order currently selected in OrderInProgress.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.dao.OfferCategoryDao
import com.weltalix.prinomex.model.dao.OfferDao
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class OfferCategoryRepository(
    private val offerCategoryDao: OfferCategoryDao,
    private val offerDao: OfferDao,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun listAsync(): List<OfferCategory> =
        offerCategoryDao.getAllBySubsidiary(globalValueUtils.safeSubsidiaryId)

    /**
     * The groupId argument is passed to the DAO as the category whose offers are listed.
     */
    suspend fun listFromCategoryAsync(groupId: String): List<Offer> = offerDao.getOffersFromCategory(
        groupId,
        globalValueUtils.safeSubsidiaryId,
        DateUtils.date,
        globalValueUtils.clientId
    )

    suspend fun loadCategoriesThatHasBonusTypeOffersAsync() = offerCategoryDao
        .getOfferCategoriesThatHasOffersByBonusType(
            globalValueUtils.safeSubsidiaryId,
            DateUtils.date,
            globalValueUtils.clientId
        )

    /**
     * With no selected order, an empty string is passed as the order id.
     */
    suspend fun loadCategoriesThatHasActivatedOffersAsync() = offerCategoryDao
        .loadCategoriesThatHasActivatedOffersAsync(
            globalValueUtils.safeSubsidiaryId,
            OrderInProgress.selectedOrder?.orderId ?: "",
            DateUtils.date,
            globalValueUtils.clientId
        )

    /**
     * AppParamsTypeKeyId.ALMOST_THERE_OFFER.type is passed along so the DAO query can use that
     * parameter key.
     */
    suspend fun loadCategoriesThatHasAlmostThereOffersAsync() = offerCategoryDao
        .loadCategoriesThatHasAlmostThereOffersAsync(
            globalValueUtils.safeSubsidiaryId,
            OrderInProgress.selectedOrder?.orderId ?: "",
            DateUtils.date,
            AppParamsTypeKeyId.ALMOST_THERE_OFFER.type,
            globalValueUtils.clientId
        )
}
