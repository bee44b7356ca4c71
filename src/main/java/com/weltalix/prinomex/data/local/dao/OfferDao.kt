package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Offer

@Dao
interface OfferDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg offers: Offer)

    @Update
    suspend fun update(vararg offers: Offer): Int

    @Query(QUERY_OFFER_DELETE_ALL)
    suspend fun deleteAll()

    // Replaces every stored offer with the given ones
    suspend fun safeSyncInsert(vararg offers: Offer) {
        // Not transactional: an error in insert after deleteAll leaves no offers stored.
        deleteAll()
        insert(*offers)
    }

    @Transaction
    @Query(QUERY_GET_OFFER_WITH_MINIMAL_VALIDATE)
    suspend fun getOfferWithMinimalValidate(offerId: String, subsidiaryId: String): Offer

    @Transaction
    @Query(QUERY_GET_OFFER_LIST_WITH_MINIMAL_VALIDATE)
    suspend fun getOfferListWithMinimalValidate(
        offerIdList: List<String>,
        subsidiaryId: String
    ): List<Offer>

    @Query(QUERY_GET_OFFER_LIST_NOT_X_AND_Y)
    suspend fun getOfferListNotXAndY(offerIdList: List<String>, subsidiaryId: String): List<Offer>

    @Query(QUERY_GET_OFFERS_FROM_CATEGORY)
    suspend fun getOffersFromCategory(groupId: String, subsidiaryId: String): List<Offer>

    @Query(QUERY_DELETE_OFFER_ACTIVATORS_PRODUCTS_BY_OFFER_IDS_LIST)
    suspend fun deleteActivatorsProductsByOfferIdsList(
        offerIdsList: List<String>,
        subsidiaryId: String
    )

    @Query(QUERY_DELETE_BONUS_OFFER_PRODUCTS_BY_OFFER_IDS_LIST)
    suspend fun deleteBonusProductsByOfferIdsList(offerIdsList: List<String>, subsidiaryId: String)

    @Query(QUERY_DELETE_OFFER_BY_ID_LIST)
    suspend fun deleteByOffer(offerIdsList: List<String>, subsidiaryId: String)

    // Removes bonus and activator products before the offers themselves
    suspend fun safeDeleteOffersAndActivatorsAndBonus(
        offerIdsList: List<String>,
        subsidiaryId: String
    ) {
        // Child rows go first so no bonus or activator products are left pointing at an offer id
        // that no longer exists.
        deleteBonusProductsByOfferIdsList(offerIdsList, subsidiaryId)
        deleteActivatorsProductsByOfferIdsList(offerIdsList, subsidiaryId)
        // These three deletes are not wrapped in one transaction; a failure part way leaves offers
        // with some of their products already removed.
        deleteByOffer(offerIdsList, subsidiaryId)
    }

    /**
     * Returns an Int used as a count or flag from the query; zero means the offer is not almost
     * there.
     */
    @Query(QUERY_IS_OFFER_ALMOST_THERE)
    suspend fun isOfferAlmostThere(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        keyId: String,
        currentDate: String
    ): Int

    /**
     * percentToAlmostThere is bound into the query as a Double threshold.
     */
    @Query(QUERY_OFFER_ALMOST_THERE)
    suspend fun offerAlmostThere(
        subsidiaryId: String,
        percentToAlmostThere: Double,
        currentDate: String,
        orderId: String
    ): List<Offer>

    @Query(QUERY_OFFER_ALMOST_THERE_BY_CATEGORY_ID)
    suspend fun offerAlmostThereByCategoryId(
        subsidiaryId: String,
        keyId: String,
        groupId: String,
        orderId: String
    ): List<Offer>

    /**
     * An empty id list binds as an empty IN list, so no offers are returned.
     */
    @Query(QUERY_GET_OFFERS_WITH_ACTIVATORS_IN_ORDER_LIST)
    suspend fun getOffersWithActivatorsInOrderList(
        offerIdWithActivatorsInOrderList: List<String>,
        subsidiaryId: String,
        currentDate: String,
        clientId: String
    ): List<Offer>
}
