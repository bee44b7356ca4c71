/*
 * Room access to OfferCategory, keyed by groupId and linked to Offer through groupId and
 * subsidiaryId. The reads return categories that have date-valid offers for a client, offers
 * already in an order, or offers close to activation in an order; GROUP BY OC.groupId gives one
 * row per category, sorted by groupId.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.OfferCategory

@Dao
interface OfferCategoryDao {
    @Insert
    suspend fun insert(vararg offerCategories: OfferCategory)

    @Update
    suspend fun update(vararg offerCategories: OfferCategory): Int

    @Delete
    suspend fun delete(vararg offerCategories: OfferCategory)

    @Query("delete from OfferCategory")
    suspend fun deleteAll()

    /**
     * Only offerKind 0 categories outside the two listed offerCategory values, with no date or
     * client check.
     */
    @Query(
        """SELECT * FROM OFFERCATEGORY 
                        where offerKind = 0 AND offerCategory not in('X','Y') AND :subsidiaryId = subsidiaryId ORDER BY groupId"""
    )
    suspend fun getAllBySubsidiary(subsidiaryId: String): List<OfferCategory>

    @Query(
        """SELECT OC.* FROM OfferCategory AS OC
                        INNER JOIN Offer AS O ON O.groupId = OC.groupId and O.subsidiaryId = OC.subsidiaryId
                        WHERE :subsidiaryId = OC.subsidiaryId
                        AND :currentDate between O.startingDate AND O.endingDate
                        AND (clientId IS NULL or clientId = :clientId or clientId = '')
                        GROUP BY OC.groupId
                        ORDER BY groupId"""
    )
    /**
     * GROUP BY collapses a category with several valid offers to one row.
     */
    suspend fun getOfferCategoriesThatHasOffersByBonusType(
        subsidiaryId: String,
        currentDate: String,
        clientId: String
    ): List<OfferCategory>

    /**
     * The inner join to OfferInOrder keeps categories whose date- and client-valid offers have a
     * row in the given order.
     */
    @Query(
        """SELECT DISTINCT(OC.groupId), OC.* FROM OfferCategory AS OC
                        INNER JOIN Offer AS O ON O.groupId = OC.groupId and O.subsidiaryId = OC.subsidiaryId
                        INNER JOIN OfferInOrder AS OIO ON OIO.offerId = O.offerId and :subsidiaryId = OIO.subsidiaryId
                        WHERE :subsidiaryId = OC.subsidiaryId 
                        AND :currentDate between O.startingDate AND O.endingDate
                        AND (O.clientId IS NULL or O.clientId = :clientId or O.clientId = '')
                        AND OIO.orderId = :orderId
                        AND offerKind = 0
                        GROUP BY OC.groupId
                        ORDER BY groupId"""
    )
    suspend fun loadCategoriesThatHasActivatedOffersAsync(
        subsidiaryId: String,
        orderId: String,
        currentDate: String,
        clientId: String
    ): List<OfferCategory>

    /**
     * An offer counts when it has an activator and an OfferInOrder row for the order, but no row
     * for the order under keyId, since the COUNT subquery must be 0. The last subquery sums
     * ProductInOrder totalValue of the joined activator product for this order and keyId; a zero
     * sum maps to 2 and any other to 1, so only a non-zero total passes: 0 gives 2 and drops the
     * row, 15.5 gives 1 and keeps it. Only groupId 0 and above are read.
     */
    @Query(
        """SELECT DISTINCT(OC.groupId), OC.* FROM OfferCategory AS OC
                INNER JOIN Offer AS O ON O.groupId = OC.groupId and O.subsidiaryId = OC.subsidiaryId
                INNER JOIN OfferActivatorProduct AS OAP ON OAP.offerId = O.offerId and OAP.subsidiaryId = O.subsidiaryId
                INNER JOIN OfferInOrder AS OIO ON OIO.offerId = O.offerId and O.subsidiaryId = OIO.subsidiaryId
                WHERE OIO.orderId = :orderId and OC.groupId >= 0 AND OC.subsidiaryId = :subsidiaryId 
                AND :currentDate between O.startingDate and O.endingDate
                AND (O.clientId IS NULL or O.clientId = :clientId or O.clientId = '')
                AND (SELECT COUNT(*) FROM OfferInOrder AS OIO WHERE OIO.offerId = O.offerId and OIO.orderId = :orderId and OIO.subsidiaryId = :subsidiaryId AND OIO.keyId = :keyId ORDER BY amountTotalPurchased) = 0
                AND (SELECT CASE SUM(COALESCE((SELECT SUM(TOTALVALUE) 
                FROM PRODUCTINORDER WHERE orderId = :orderId and keyId = :keyId and productId = OAP.productId),0)) 
                WHEN 0 THEN 2 ELSE 1 END FROM OfferActivatorProduct WHERE offerId = O.offerId group by offerId) = 1
                GROUP BY OC.groupId
                ORDER BY groupId"""
    )
    suspend fun loadCategoriesThatHasAlmostThereOffersAsync(
        subsidiaryId: String,
        orderId: String,
        currentDate: String,
        keyId: String,
        clientId: String
    ): List<OfferCategory>
}
