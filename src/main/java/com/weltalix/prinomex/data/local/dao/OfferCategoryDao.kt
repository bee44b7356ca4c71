/*
 * Room data-access interface for offer-category rows. It offers vararg insert, update and delete,
 * a full-table replace, and read queries that return one row per categoryName/groupId/subsidiaryId
 * group. The three offer-backed reads keep only categories whose offer is in its
 * startDate–finalDate window and has a CustomerOffer row for the client or for the '*' wildcard.
 * The dates are Strings compared as text, so currentDate must use the same sortable format as the
 * stored dates.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.OfferCategory

@Dao
interface OfferCategoryDao {
    /**
     * REPLACE means a row that conflicts on a unique key deletes the old row and is then inserted,
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg offerCategories: OfferCategory)

    /**
     * Rows are matched by primary key, and rows that are not found are ignored.
     */
    @Delete
    suspend fun delete(vararg offerCategories: OfferCategory)

    /**
     * Returns how many rows were updated; a row with no matching primary key is skipped and not
     * counted.
     */
    @Update
    suspend fun update(vararg offerCategories: OfferCategory): Int

    /**
     * No WHERE clause, so this empties the table for every subsidiary.
     */
    @Query("DELETE FROM OfferCategory")
    suspend fun deleteAll()

    // Replaces every stored category with the given ones
    @Transaction
    suspend fun safeSyncInsert(vararg offerCategories: OfferCategory) {
        // The delete and the insert run in one @Transaction, so a failure in insert rolls back
        // the delete.
        deleteAll()
        // The spread passes the vararg array on as separate arguments; when it is called with no
        // categories, the table ends up empty.
        insert(*offerCategories)
    }

    /**
     * MIN is taken per column, so offerId and url can come from different rows: rows (A1, u9) and
     * (A2, u1) in one group give offerId A1 and url u1.
     */
    @Query("SELECT categoryName, groupId, MIN(offerId) offerId, subsidiaryId, MIN(OfferCategory.url) url FROM OfferCategory WHERE subsidiaryId = :subsidiaryId GROUP BY categoryName, groupId, subsidiaryId")
    suspend fun getAllBySubsidiary(subsidiaryId: String): List<OfferCategory>

    /**
     * Only categories with an offer that has an OfferInOrder row for orderId, is in its date
     * window and is visible to the client. offerId and url are bare columns under GROUP BY, so
     * SQLite takes them from one of the grouped rows.
     */
    @Query("SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer ON Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId INNER JOIN OfferInOrder ON OfferInOrder.offerId = Offer.offerId AND OfferInOrder.orderId = :orderId WHERE OfferCategory.subsidiaryId = :subsidiaryId AND Offer.startDate<= :currentDate AND Offer.finalDate >= :currentDate AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*')) GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId")
    suspend fun loadCategoriesThatHasActivatedOffersAsync(
        subsidiaryId: String,
        orderId: String,
        currentDate: String,
        clientId: String
    ): List<OfferCategory>

    /**
     * Adds a progress test: (amountToActivate − remaining) / amountToActivate must exceed the
     * AppParams value for keyId divided by 100. For example, 10 and 3 give 0.7, which passes when
     * the value is 60. A zero amountToActivate gives NULL, which COALESCE turns to 0. A missing
     * AppParams row makes the comparison NULL, so no rows come back.
     */
    @Query("SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer ON Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId INNER JOIN OfferInOrder ON OfferInOrder.offerId = Offer.offerId AND OfferInOrder.orderId = :orderId WHERE OfferCategory.subsidiaryId = :subsidiaryId AND Offer.startDate<= :currentDate AND Offer.finalDate >= :currentDate AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*')) AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = :keyId LIMIT 1) AS REAL) / 100 GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId")
    suspend fun loadCategoriesThatHasAlmostThereOffersAsync(
        subsidiaryId: String,
        orderId: String,
        currentDate: String,
        keyId: String,
        clientId: String
    ): List<OfferCategory>

    /**
     * Not tied to an order: this keeps categories with a valid, client-visible offer whose
     * typeOffer is 'B' or 'Q'.
     */
    @Query("SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer on Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId AND (Offer.typeOffer = 'B' OR Offer.typeOffer = 'Q') WHERE OfferCategory.subsidiaryId = :subsidiaryId AND Offer.startDate<= :currentDate AND Offer.finalDate >= :currentDate AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*')) GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId")
    suspend fun getOfferCategoriesThatHasOffersByBonusType(
        subsidiaryId: String,
        currentDate: String,
        clientId: String
    ): List<OfferCategory>
}
