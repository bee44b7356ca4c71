/*
 * Room data-access interface for Offer rows. It also deletes from the offerActivatorProduct and
 * OfferBonusProduct tables by offer ids and subsidiary. Reads cover lookups by id or category
 * group and "almost there" checks, which compare an order's progress in OfferInOrder with a
 * percentage that is either passed in or read from AppParams. safeSyncInsert replaces the whole
 * table in one transaction. safeDeleteOffersAndActivatorsAndBonus deletes product rows first and
 * then the offers.
 */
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
    /**
     * On a key conflict, REPLACE deletes the stored offer and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg offers: Offer)

    /**
     * Returns the number of rows updated.
     */
    @Update
    suspend fun update(vararg offers: Offer): Int

    /**
     * Deletes offers of every subsidiary; bonus and activator product rows are left untouched.
     */
    @Query("DELETE FROM `offer`")
    suspend fun deleteAll()

    // Replaces every stored offer with the given ones
    @Transaction
    suspend fun safeSyncInsert(vararg offers: Offer) {
        // Runs in one transaction: an error in insert rolls back the deleteAll.
        deleteAll()
        insert(*offers)
    }

    @Transaction
    @Query("SELECT Offer.* FROM Offer WHERE Offer.OfferId = :offerId AND Offer.subsidiaryId = :subsidiaryId")
    suspend fun getOfferWithMinimalValidate(offerId: String, subsidiaryId: String): Offer

    /**
     * Room expands the list into one bind argument per id; an empty list matches no rows.
     */
    @Transaction
    @Query("SELECT Offer.* FROM Offer WHERE Offer.OfferId in (:offerIdList) AND Offer.subsidiaryId = :subsidiaryId")
    suspend fun getOfferListWithMinimalValidate(
        offerIdList: List<String>,
        subsidiaryId: String
    ): List<Offer>

    /**
     * An offer with a NULL typeOffer is also dropped, because NULL NOT IN ('X','Y') evaluates to
     * NULL.
     */
    @Query("SELECT Offer.* FROM Offer WHERE Offer.OfferId in (:offerIdList) AND Offer.subsidiaryId = :subsidiaryId AND Offer.typeOffer not in ('X', 'Y')")
    suspend fun getOfferListNotXAndY(offerIdList: List<String>, subsidiaryId: String): List<Offer>

    /**
     * DISTINCT keeps one copy of an offer that has several category rows in the same group;
     * results are sorted by offerId.
     */
    @Query("SELECT DISTINCT Offer.* FROM Offer INNER JOIN OfferCategory ON OfferCategory.offerId = Offer.offerId AND OfferCategory.subsidiaryId = :subsidiaryId WHERE OfferCategory.groupId = :groupId AND Offer.subsidiaryId = :subsidiaryId ORDER BY Offer.offerId")
    suspend fun getOffersFromCategory(groupId: String, subsidiaryId: String): List<Offer>

    @Query("DELETE FROM offerActivatorProduct WHERE offerId in (:offerIdsList) AND subsidiaryId = :subsidiaryId")
    suspend fun deleteActivatorsProductsByOfferIdsList(
        offerIdsList: List<String>,
        subsidiaryId: String
    )

    @Query("DELETE FROM OfferBonusProduct WHERE offerId in (:offerIdsList) AND subsidiaryId = :subsidiaryId")
    suspend fun deleteBonusProductsByOfferIdsList(offerIdsList: List<String>, subsidiaryId: String)

    @Query("DELETE FROM Offer WHERE offerId in (:offerIdsList) AND subsidiaryId = :subsidiaryId")
    suspend fun deleteByOffer(offerIdsList: List<String>, subsidiaryId: String)

    // Removes bonus and activator products before the offers themselves
    suspend fun safeDeleteOffersAndActivatorsAndBonus(
        offerIdsList: List<String>,
        subsidiaryId: String
    ) {
        // Bonus products go first, then activator products, then offers, so none of the listed
        // offers is deleted before its product rows.
        deleteBonusProductsByOfferIdsList(offerIdsList, subsidiaryId)
        deleteActivatorsProductsByOfferIdsList(offerIdsList, subsidiaryId)
        deleteByOffer(offerIdsList, subsidiaryId)
    }

    /**
     * Returns 0 when the offer is outside its date window, not in the order, or below the
     * AppParams threshold. OfferInOrder is not joined on subsidiaryId, so the count can exceed 1.
     */
    @Query("SELECT COUNT(Offer.offerId) FROM Offer INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId AND OfferInOrder.orderId = :orderId WHERE Offer.OfferId = :offerId AND Offer.subsidiaryId = :subsidiaryId AND Offer.startDate <= :currentDate AND Offer.finalDate >= :currentDate AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = :keyId LIMIT 1) AS REAL) / 100")
    suspend fun isOfferAlmostThere(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        keyId: String,
        currentDate: String
    ): Int

    /**
     * Passes if either the amount or the value progress is above the threshold. Because the
     * percentage is a Double, 75.0 becomes 0.75. valueToActivate 200 with 40 remaining gives 0.8,
     * which passes even if amount progress is lower.
     */
    @Query("SELECT Offer.* FROM Offer INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId AND OfferInOrder.orderId = :orderId WHERE Offer.subsidiaryId = :subsidiaryId AND Offer.startDate <= :currentDate AND Offer.finalDate >= :currentDate AND ( COALESCE( CAST(Offer.amountToActivate - OfferInOrder.remainingAmountToActivate AS REAL) / CAST(Offer.amountToActivate AS REAL) , 0) > :percentToAlmostThere / 100 OR COALESCE( CAST(Offer.valueToActivate - OfferInOrder.remainingValueToActivate AS REAL) / CAST(Offer.valueToActivate AS REAL) , 0) > :percentToAlmostThere / 100 )")
    suspend fun offerAlmostThere(
        subsidiaryId: String,
        percentToAlmostThere: Double,
        currentDate: String,
        orderId: String
    ): List<Offer>

    /**
     * Unlike the other almost-there queries, this one has no date-window or CustomerOffer filter.
     * It joins OfferInOrder on subsidiaryId as well.
     */
    @Query("SELECT Offer.* FROM Offer INNER JOIN OfferCategory ON Offer.offerId == OfferCategory.offerId AND OfferCategory.subsidiaryId = :subsidiaryId AND OfferCategory.groupId = :groupId INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId AND OfferInOrder.orderId = :orderId AND OfferInOrder.subsidiaryId = :subsidiaryId WHERE Offer.subsidiaryId = :subsidiaryId AND OfferCategory.groupId = :groupId AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = :keyId LIMIT 1) AS REAL) / 100")
    suspend fun offerAlmostThereByCategoryId(
        subsidiaryId: String,
        keyId: String,
        groupId: String,
        orderId: String
    ): List<Offer>

    /**
     * The ids are supplied by the caller; each is kept only if its offer is in the date window,
     * not of type 'X' or 'Y', and visible to the client or to '*'.
     */
    @Query("SELECT OFF.* FROM offer OFF WHERE OFF.offerId IN (:offerIdWithActivatorsInOrderList) AND OFF.subsidiaryId = :subsidiaryId AND OFF.startDate <= :currentDate AND OFF.finalDate >= :currentDate AND OFF.typeOffer not in ('X', 'Y') AND EXISTS( SELECT 1 FROM CustomerOffer WHERE OFF.offerId = CustomerOffer.offerId AND OFF.subsidiaryId = CustomerOffer.subsidiaryId AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*') )")
    suspend fun getOffersWithActivatorsInOrderList(
        offerIdWithActivatorsInOrderList: List<String>,
        subsidiaryId: String,
        currentDate: String,
        clientId: String
    ): List<Offer>
}
