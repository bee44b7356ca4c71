/*
 * Room reads of Offer rows filtered by subsidiary, validity window, client and kind, with insert,
 * update and deleteAll. Validity means currentDate between startingDate and endingDate, inclusive
 * and compared as text, so stored and passed dates have to share a format. The client filter
 * accepts offers whose clientId equals the client or is NULL or empty. Several reads join
 * OfferActivatorProduct, OfferBonusProduct or OfferInOrder to find offers by activator, bonus,
 * category or progress in an order; joins without DISTINCT or GROUP BY can repeat an offer.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.Offer

@Dao
interface OfferDao {
    /**
     * Room's default conflict strategy aborts, so inserting an offer whose primary key exists
     * throws.
     */
    @Insert
    suspend fun insert(vararg offers: Offer)

    @Update
    suspend fun update(vararg offers: Offer): Int

    @Query("delete from `Offer`")
    suspend fun deleteAll()

    /**
     * Same query as getOffer; this one returns null when no offer with that id is valid on
     * currentDate. Neither checks the client.
     */
    @Query("SELECT * FROM `Offer` WHERE offerId = :offerId AND subsidiaryId = :subsidiaryId AND :currentDate between startingDate and endingDate")
    suspend fun getOfferNullable(offerId: String, subsidiaryId: String, currentDate: String): Offer?

    @Query("SELECT * FROM `Offer` WHERE offerId = :offerId AND subsidiaryId = :subsidiaryId AND :currentDate between startingDate and endingDate")
    suspend fun getOffer(offerId: String, subsidiaryId: String, currentDate: String): Offer

    /**
     * typeOffer is a single String, so in (...) binds one value and matches one offerType; results
     * follow position ascending.
     */
    @Query(
        """SELECT O.* FROM `OFFER` AS O
                        WHERE O.subsidiaryId = :subsidiaryId
                        AND O.offerType in (:typeOffer)
                        AND :currentDate between O.startingDate and O.endingDate
                        AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
                        ORDER BY O.position ASC"""
    )
    suspend fun getAll(
        subsidiaryId: String,
        clientId: String,
        typeOffer: String,
        currentDate: String
    ): List<Offer>

    /**
     * Counts distinct offers where the product is an activator with minActivatorsInCart above 1,
     * so 0 means none. The ON clause joins on offerId only, and the subsidiary is checked on the
     * offer.
     */
    @Query(
    """SELECT COUNT(DISTINCT O.offerId)
        FROM OFFERACTIVATORPRODUCT AS OAP
        INNER JOIN OFFER AS O ON O.offerId = OAP.offerId
        where OAP.productId = :productId 
        AND OAP.minActivatorsInCart > 1 
        AND O.subsidiaryId = :subsidiaryId 
        and (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
        AND :currentDate between O.startingDate and O.endingDate"""
    )
    suspend fun getIsActivator(
        productId: String,
        subsidiaryId: String,
        currentDate: String,
        clientId: String
    ): Int

    /**
     * Activators with activatorProductOfferTypeId 4 or 5 among the listed products lead to offers
     * of type N whose offerStatus is not 2; an offer repeats for each matching activator row, and
     * results sort by offerId.
     */
    @Query(
        """SELECT O.*  FROM OFFERACTIVATORPRODUCT AS OP
                INNER JOIN OFFER AS O ON (O.offerId = OP.offerId AND O.subsidiaryId = OP.subsidiaryId)
                WHERE OP.activatorProductOfferTypeId IN(4,5) AND OP.productId IN(:activatorProductIdList)
                AND O.subsidiaryId = :subsidiaryId
                AND O.offerStatus != 2 AND O.offerType = 'N'
                AND (O.clientId IS NULL OR O.clientId = :clientId OR O.clientId = '')
                AND :currentDate between O.startingDate and O.endingDate ORDER BY O.offerId"""
    )
    suspend fun getOfferByActivatorProductIdList(
        activatorProductIdList: List<String>,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): List<Offer>


    /**
     * DISTINCT removes repeats from several activator rows of one offer; the non-null return takes
     * the first row Room reads, which is arbitrary when several offers match.
     */
    @Query(
            """SELECT DISTINCT O.* FROM OFFERACTIVATORPRODUCT AS OAP
                            INNER JOIN OFFER AS O ON O.offerId = OAP.offerId and O.subsidiaryId = OAP.subsidiaryId
                            WHERE OAP.subsidiaryId = :subsidiaryId AND O.offerKind IN(0,1) AND OAP.productId = :activatorProductId 
                            AND O.offerStatus != 2
							AND (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
							AND OAP.subsidiaryId = :subsidiaryId
                            AND :currentDate between O.startingDate and O.endingDate 
                           """
    )
    suspend fun getOfferByActivatorProductIdAsync(
        activatorProductId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): Offer

    /**
     * Returns each activatorGroupId of 0 or more once, read as String, from the bonus rows of a
     * client- and date-valid offer.
     */
    @Query(
        """SELECT OB.activatorGroupId FROM OFFERBONUSPRODUCT AS OB
                        INNER JOIN OFFER AS O ON O.offerId = OB.offerId and O.subsidiaryId = OB.subsidiaryId
                        WHERE OB.activatorGroupId >= 0 AND OB.offerId = :offerId and OB.subsidiaryId = :subsidiaryId
                        AND (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
                        AND :currentDate between O.startingDate AND O.endingDate 
                        GROUP BY OB.activatorGroupId"""
    )
    suspend fun getOfferActivatorsGroupIdList(
        offerId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): List<String>

    /**
     * Same as the group list but for activatorSubgroupId, where 0 is left out because the test is
     * greater than 0.
     */
    @Query(
        """SELECT OB.activatorSubgroupId FROM OFFERBONUSPRODUCT AS OB
                        INNER JOIN OFFER AS O ON O.offerId = OB.offerId and O.subsidiaryId = OB.subsidiaryId
                        WHERE OB.activatorSubgroupId > 0 
                            AND OB.offerId = :offerId 
                            AND O.subsidiaryId = :subsidiaryId
                            AND (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
                            AND :currentDate between O.startingDate AND O.endingDate
                        GROUP BY OB.activatorSubgroupId"""
    )
    suspend fun getOfferActivatorsSubGroupIdList(
        offerId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): List<String>

    /**
     * The WHERE test on OIO.activationStatus keeps rows where the LEFT JOIN found nothing.
     */
    @Query(
        """SELECT * FROM `Offer` AS O
                        LEFT JOIN OFFERINORDER AS OIO ON OIO.offerId = O.offerId and O.subsidiaryId = OIO.subsidiaryId AND OIO.orderId = :orderId AND OIO.keyId = :keyId
                        WHERE O.sumGroup = True AND O.subsidiaryId = :subsidiaryId AND O.offerId NOT IN(SELECT offerId FROM OFFERINORDER WHERE orderId = :orderId AND keyId = :keyId AND OIO.subsidiaryId = O.subsidiaryId)
                        AND (OIO.activationStatus IS NULL OR OIO.activationStatus NOT IN('2')) and O.offerStatus != 2 
                        AND :currentDate between O.startingDate AND O.endingDate"""
    )
    /**
     * Offers with an OfferInOrder row for this order and keyId are dropped by the NOT IN, since
     * its subquery then finds the offer; when the LEFT JOIN found nothing, OIO.subsidiaryId is
     * NULL, the subquery is empty and NOT IN holds. The result is sumGroup offers with offerStatus
     * not 2, valid on the date and with no row yet for the order; no client check applies.
     */
    suspend fun offerAlmostThere(
        subsidiaryId: String,
        keyId: String,
        currentDate: String,
        orderId: String
    ): List<Offer>

    /**
     * Reads the OfferInOrder row for the offer, order and keyId: activationStatus 1 gives 0,
     * otherwise the result is 2 when the order's OrderSituationType is 0 and 0 for any other
     * value.
     */
    @Query(
        """SELECT CASE OIO.offerId WHEN NULL THEN 0 ELSE CASE OIO.activationStatus WHEN 1 THEN 0 ELSE CASE (SELECT OrderSituationType FROM `Order` AS O WHERE O.orderId = :orderId AND O.subsidiaryId = OIO.subsidiaryId) WHEN 0 THEN 2 ELSE 0 END end end as almostThere FROM OFFERINORDER AS OIO
        WHERE OIO.offerId = :offerId AND :subsidiaryId = OIO.subsidiaryId AND OIO.orderId = :orderId AND OIO.keyId = :keyId"""
    )
    suspend fun isOfferAlmostThere(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        keyId: String,
        currentDate: String
    ): Int

    /**
     * Same almost-there rule as offerAlmostThere, narrowed to one groupId.
     */
    @Query(
        """SELECT O.* FROM `Offer` AS O
                        LEFT JOIN OFFERINORDER AS OIO ON OIO.offerId = O.offerId and O.subsidiaryId = OIO.subsidiaryId AND OIO.orderId = :orderId AND OIO.keyId = :keyId
                        WHERE O.sumGroup = True AND O.groupId = :groupId AND O.subsidiaryId = :subsidiaryId AND O.offerId NOT
                        IN(SELECT offerId FROM OFFERINORDER WHERE orderId = :orderId AND keyId = :keyId AND OIO.subsidiaryId = O.subsidiaryId)
                        AND (OIO.activationStatus IS NULL OR OIO.activationStatus NOT IN('2')) AND O.offerStatus != 2 AND :currentDate between O.startingDate AND O.endingDate"""
    )
    suspend fun offerAlmostThereByCategoryId(
        subsidiaryId: String,
        keyId: String,
        currentDate: String,
        groupId: String,
        orderId: String
    ): List<Offer>

    @Query(
        """SELECT COUNT(*) FROM `Offer` AS O
                        WHERE O.offerId = :offerId
                        AND O.subsidiaryId = :subsidiaryId
                        AND (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
                        AND :currentDate between O.startingDate AND O.endingDate"""
    )
    /**
     * Counts matching rows, so any result above 0 means the offer is valid for the client on the
     * date.
     */
    suspend fun isValidOffer(offerId: String, subsidiaryId: String, currentDate: String, clientId: String): Int

    /**
     * Keeps offerKind 1 offers from the list that have an OfferInOrder row in the subsidiary for
     * any order; an offer repeats once per such row.
     */
    @Query(
        """SELECT O.* FROM `Offer` AS O
                        INNER JOIN OfferInOrder AS OIO ON O.offerId = OIO.offerId and O.subsidiaryId = OIO.subsidiaryId 
                        WHERE OIO.subsidiaryId = :subsidiaryId AND O.offerId in(:offerIdWithActivatorsInOrderList)
                        AND (:subsidiaryId = O.subsidiaryId AND O.offerKind == 1)
                        AND (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
                        AND :currentDate between O.startingDate AND O.endingDate"""
    )
    suspend fun getOffersWithActivatorsInOrderList(
        offerIdWithActivatorsInOrderList: List<String>,
        subsidiaryId: String,
        currentDate: String,
        clientId: String
    ): List<Offer>

    /**
     * Restricts to offerKind 0 or 1; each list element is bound as a separate value.
     */
    @Query(
        """SELECT *
                    FROM Offer
                    WHERE (subsidiaryId = :subsidiaryId AND offerKind IN (0,1))
                    AND offerId in(:offerIdList)
                    AND :currentDate between Offer.startingDate and Offer.endingDate 
                    AND (clientId = :clientId OR clientId IS NULL OR '' = clientId)"""
    )
    suspend fun getOfferList(
        offerIdList: MutableList<String>,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<Offer>

    /**
     * Same filters as getOfferList, but excludes the two listed OfferKind values instead of
     * requiring 0 or 1.
     */
    @Query(
        """SELECT * FROM `Offer` WHERE offerId in(:offerIdList)
                AND OFFER.subsidiaryId = :subsidiaryId AND OfferKind NOT IN('X','Y')
                AND (:currentDate between startingDate AND endingDate) 
                AND (clientId IS NULL OR clientId = :clientId OR clientId = '')"""
    )
    suspend fun getOfferListNotXAndY(
        offerIdList: List<String>,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<Offer>

    /**
     * UNION merges offers with bonus products and sumGroup=0 offers with activators; only the
     * offer columns are selected, so an offer found by both parts is returned once.
     */
    @Query(
        """SELECT Offer.*
            FROM Offer
            INNER JOIN OfferBonusProduct as OB on Offer.offerId = OB.offerId and Offer.subsidiaryId = OB.subsidiaryId where Offer.groupId = :groupId and Offer.subsidiaryId = :subsidiaryId and :currentDate between Offer.startingDate and Offer.EndingDate and (Offer.clientId IS NULL OR Offer.clientId == :clientId OR Offer.clientId == '')
            group by Offer.offerId
            UNION
            SELECT Offer.*
            FROM Offer
            INNER JOIN OfferActivatorProduct as OAP on Offer.offerId = OAP.offerId and Offer.subsidiaryId = OAP.subsidiaryId where Offer.groupId = :groupId and :subsidiaryId = Offer.subsidiaryId and :currentDate between Offer.startingDate and Offer.EndingDate and (Offer.clientId IS NULL OR Offer.clientId == :clientId OR Offer.clientId == '') and Offer.sumGroup = 0
            group by Offer.offerId
            Order by Offer.position;
        """
    )
    /**
     * The second part alone requires sumGroup = 0; GROUP BY Offer.offerId makes each part list an
     * offer once, and the final Order by position sorts the merged result.
     */
    suspend fun getOffersFromCategory(
        groupId: String,
        subsidiaryId: String,
        currentDate: String,
        clientId: String
    ): List<Offer>

    /**
     * Matches searchKey anywhere in offerId, case-insensitively for ASCII letters: 12 matches
     * A120, an empty key matches every offer, and % or _ in the key act as wildcards. Only
     * offerKind 0 offers with offerStatus not 2 are searched.
     */
    @Query(
        """SELECT *                        
            FROM OFFER
            WHERE OFFER.offerKind = 0 AND (OFFER.clientId = :clientId OR OFFER.clientId IS NULL OR OFFER.clientId = '') 
            AND OFFER.offerStatus != 2 AND OFFER.subsidiaryId = :subsidiaryId AND :currentDate between OFFER.startingDate and OFFER.endingDate 
            AND OFFER.offerId LIKE '%' || :searchKey || '%'
        """
    )
    suspend fun filterOffersByOfferNameOrId(
        searchKey: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): List<Offer>

    /**
     * Checks only subsidiary and date, not client or kind.
     */
    @Query("SELECT * FROM `Offer` WHERE offerId in (:offerIdList) AND subsidiaryId = :subsidiaryId AND :currentDate between startingDate and endingDate")
    suspend fun getOfferListOnlyDateValidateFromOffersIds(
        offerIdList: List<String>,
        subsidiaryId: String,
        currentDate: String
    ): List<Offer>
}
