/*
 * Room access to OfferBonusProduct, the products an offer grants, joined to Offer on offerId and
 * subsidiaryId. Most reads apply the same validity filter as the activator reads: offer clientId
 * equal to the client or NULL or empty, and currentDate within startingDate to endingDate
 * inclusive. getByProductIdList and getFromOffersIdsNonValidate skip that filter and only need a
 * matching Offer row.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.weltalix.prinomex.model.OfferBonusProduct

@Dao
interface OfferBonusProductDao {
    @Insert
    suspend fun insert(vararg bonusProducts: OfferBonusProduct)

    /**
     * LIMIT 1 without ORDER BY returns an arbitrary bonus row of the offer, or null when the offer
     * fails the checks.
     */
    @Query(
        """SELECT OBP.* FROM OFFERBONUSPRODUCT AS OBP
                        INNER JOIN OFFER AS O ON O.offerId = OBP.offerId and O.subsidiaryId = OBP.subsidiaryId
                        WHERE OBP.offerId = :offerId AND (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
                        AND OBP.subsidiaryId = :subsidiaryId
                        AND :currentDate between O.startingDate AND O.endingDate LIMIT 1"""
    )
    suspend fun getFirst(
        offerId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): OfferBonusProduct?

    @Query(
        """SELECT OBP.* FROM OFFERBONUSPRODUCT AS OBP
                        INNER JOIN OFFER AS O ON O.offerId = OBP.offerId AND O.subsidiaryId = OBP.subsidiaryId
                        WHERE OBP.productId = :productId
                            AND (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
                            AND OBP.subsidiaryId = :subsidiaryId
                            AND :currentDate between O.startingDate AND O.endingDate"""
    )
    /**
     * Searches by bonus productId across offers; with no LIMIT Room reads the first matching row,
     * which is arbitrary when several offers grant the product.
     */
    suspend fun getById(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): OfferBonusProduct?


    @Query(
        """ SELECT OBP.* FROM OFFERBONUSPRODUCT AS OBP
                        INNER JOIN OFFER AS O ON O.offerId = OBP.offerId and O.subsidiaryId = OBP.subsidiaryId
                        WHERE OBP.offerId = :offerId AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
                        AND :subsidiaryId = O.subsidiaryId
                        AND :currentDate between O.startingDate AND O.endingDate order by productId"""
    )
    /**
     * Returns the offer's bonus products sorted by productId.
     */
    suspend fun getAll(
        offerId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<OfferBonusProduct>?

    @Query(
        """SELECT OBP.* FROM OfferBonusProduct AS OBP 
                        INNER JOIN OFFER AS O ON O.offerId = OBP.OfferId and O.subsidiaryId = OBP.subsidiaryId
                        WHERE OBP.offerId in(:offerIdList) AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
                        AND OBP.subsidiaryId = :subsidiaryId
                        AND :currentDate between O.startingDate AND O.endingDate"""
    )
    /**
     * Batch form of getAll for several offers at once, without sorting.
     */
    suspend fun getByOfferIdList(
        offerIdList: List<String>,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<OfferBonusProduct>

    /**
     * Removes every bonus row regardless of offer or subsidiary.
     */
    @Query("delete from OfferBonusProduct")
    suspend fun deleteAll()

    /**
     * Filters on OBP.subsidiaryId only; the inner join still drops bonus rows whose offer is not
     * stored.
     */
    @Query(
        """SELECT OBP.* FROM OfferBonusProduct AS OBP
                INNER JOIN Offer AS O ON O.offerId = OBP.offerId and O.subsidiaryId = OBP.subsidiaryId
                WHERE OBP.productId in(:productIdList) and OBP.subsidiaryId = :subsidiaryId"""
    )
    suspend fun getByProductIdList(productIdList: List<String>, subsidiaryId: String): List<OfferBonusProduct>

    /**
     * Filters on the offer's subsidiary and id only.
     */
    @Query(
        """
        SELECT OBP.* FROM OfferBonusProduct AS OBP
        INNER JOIN Offer AS O ON O.offerId = OBP.offerId and O.subsidiaryId = OBP.subsidiaryId
        WHERE :subsidiaryId = O.subsidiaryId and O.offerId in(:offersIds)
    """
    )
    suspend fun getFromOffersIdsNonValidate(offersIds: List<String>, subsidiaryId: String): List<OfferBonusProduct>
}
