/*
 * Room reads of OfferActivatorProduct, the products that activate an offer, joined to Offer on
 * offerId and subsidiaryId. Most reads keep an offer only when its clientId equals the given
 * client or is NULL or empty, and when currentDate falls between startingDate and endingDate,
 * inclusive and compared as text. The NonValidate read and hasExistMinimumToActiveInOffer skip the
 * client and date checks. Single-row reads without ORDER BY return whichever matching row SQLite
 * yields first.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct

@Dao
interface OfferActivatorProductDao {
    /**
     * Room's default insert aborts on a primary-key clash, so inserting an activator that already
     * exists throws.
     */
    @Insert
    suspend fun insert(vararg offerActivatorProducts: OfferActivatorProduct)

    @Query("delete from OfferActivatorProduct")
    suspend fun deleteAll()

    /**
     * LIMIT 1 with no ORDER BY makes the returned activator arbitrary when the offer has several;
     * null when the offer fails the client or date check.
     */
    @Query(
        """SELECT * FROM OFFERACTIVATORPRODUCT AS OAP
                        INNER JOIN OFFER AS O ON O.offerId = OAP.offerId and O.subsidiaryId = OAP.subsidiaryId
                        WHERE OAP.offerId = :offerId AND (O.clientId = :clientId OR O.clientId IS NULL OR '' = O.clientId)
                        AND OAP.subsidiaryId = :subsidiaryId
                        AND :currentDate between O.startingDate AND O.endingDate LIMIT 1"""
    )
    suspend fun getFirst(offerId: String, clientId: String, subsidiaryId: String, currentDate: String): OfferActivatorProduct?

    @Query(
        """SELECT * FROM OFFERACTIVATORPRODUCT AS OAP
                        INNER JOIN OFFER AS O ON O.offerId = OAP.offerId and O.subsidiaryId = OAP.subsidiaryId
                        WHERE O.offerId = :offerId 
                            AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
                            AND OAP.subsidiaryId = :subsidiaryId
                            AND :currentDate between O.startingDate AND O.endingDate"""
    )
    /**
     * Unlike getFirst, returns every activator row of the offer that passes the client and date
     * checks.
     */
    suspend fun getAll(
        offerId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<OfferActivatorProduct>?

    @Query(
        """SELECT * FROM OFFERACTIVATORPRODUCT AS OAP
                        INNER JOIN OFFER AS O ON O.offerId = OAP.offerId AND O.subsidiaryId = OAP.subsidiaryId
                        WHERE OAP.productId = :productId 
                            AND (O.clientId = :clientId OR O.clientId IS NULL OR O.clientId = '')
                            AND O.offerId = :offerId
                            AND OAP.subsidiaryId = :subsidiaryId
                            AND :currentDate between O.startingDate AND O.endingDate LIMIT 1"""
    )
    /**
     * Checks whether one product activates one offer; null means it does not under the given
     * client, subsidiary and date.
     */
    suspend fun getActivatorProduct(
        productId: String,
        offerId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): OfferActivatorProduct?

    @Query(
        """
           SELECT * from OFFERACTIVATORPRODUCT as OAP
               INNER JOIN offer as O on O.offerId = OAP.offerId and O.subsidiaryId = OAP.subsidiaryId
               WHERE productId in (:productIdList)
               AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
               AND O.subsidiaryId = :subsidiaryId
               AND :currentDate between O.startingDate and O.endingDate
               """
    )
    /**
     * Each productId in the list becomes its own bound value; the subsidiary is checked on the
     * offer, and the activator's subsidiary only through the join.
     */
    suspend fun getActivatorsFromProductIdList(
        productIdList: List<String>,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<OfferActivatorProduct>


    /**
     * Returns one id as a String even when several offers match; which one comes back is not
     * defined. Null when the product activates no valid offer.
     */
    @Query(
        """SELECT DISTINCT(OAP.offerId) FROM OFFERACTIVATORPRODUCT AS OAP
                        INNER JOIN OFFER AS O ON  OAP.offerId = O.offerId and OAP.subsidiaryId = O.subsidiaryId
                        WHERE OAP.productId = :productId 
							AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
							AND :subsidiaryId = O.subsidiaryId
                            AND :currentDate between O.startingDate AND O.endingDate"""
    )
    suspend fun getOfferIdFromActivatorProduct(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): String?

    @Query(
        """SELECT DISTINCT(OAP.offerId) FROM OFFERACTIVATORPRODUCT AS OAP
                        INNER JOIN OFFER AS O ON  OAP.offerId = O.offerId and O.subsidiaryId = OAP.subsidiaryId
                        WHERE OAP.productId = :productId 
                            AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
                            AND :subsidiaryId = O.subsidiaryId
                            AND :currentDate between O.startingDate AND O.endingDate"""
    )
    /**
     * Same filters as getOfferIdFromActivatorProduct, but returns each matching offer id once,
     * through DISTINCT, instead of one arbitrary id.
     */
    suspend fun getOffersIdsFromActivatorProduct(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<String>

    /**
     * Returns the offer rows rather than ids and has no DISTINCT, so an offer listing the product
     * as activator more than once repeats.
     */
    @Query(
        """
            SELECT O.* FROM OFFERACTIVATORPRODUCT AS OAP
                        INNER JOIN OFFER AS O ON  OAP.offerId = O.offerId and O.subsidiaryId = OAP.subsidiaryId
                        WHERE OAP.productId = :productId 
                            AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
                            AND :subsidiaryId = O.subsidiaryId
                            AND :currentDate between O.startingDate AND O.endingDate
        """
    )
    suspend fun getOffersFromActivatorProduct(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<Offer>


    /**
     * Looks up activators of several offers at once; an offer id that fails the client or date
     * check contributes no rows.
     */
    @Query(
        """SELECT * FROM OFFERACTIVATORPRODUCT AS OAP
                        INNER JOIN OFFER AS O ON O.offerId = OAP.offerId and O.subsidiaryId = OAP.subsidiaryId
                        WHERE OAP.offerId IN(:offerIdsList)
                            AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
                            AND :subsidiaryId = OAP.subsidiaryId
                            AND :currentDate between O.startingDate AND O.endingDate"""
    )
    suspend fun getOfferActivatorProductList(
        offerIdsList: List<String>,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<OfferActivatorProduct>

    /**
     * Returns every activator of every offer valid for this client and date in the subsidiary.
     */
    @Query(
        """SELECT OAP.* FROM OFFERACTIVATORPRODUCT as OAP
                INNER JOIN OFFER AS O ON O.offerId = OAP.offerId and O.subsidiaryId = OAP.subsidiaryId
                WHERE OAP.subsidiaryId = :subsidiaryId
                    AND (O.clientId = :clientId or O.clientId IS NULL OR O.clientId = '')
                    AND :currentDate between O.startingDate AND O.endingDate"""
    )
    suspend fun getAllBySubsidiaryId(
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): List<OfferActivatorProduct>

    /**
     * With SUM and no GROUP BY the query returns one row holding the sum of the activators'
     * minimums, null when the offer has no activators.
     */
    @Query("""select sum(minValueToActive) as totalActivatorsMinimumSum
        from OfferActivatorProduct
        WHERE offerId = :offerId AND :subsidiaryId = subsidiaryId
    """)
    /**
     * No client or date check applies; activators with minimums 2 and 3 give 5.
     */
    suspend fun hasExistMinimumToActiveInOffer(offerId: String, subsidiaryId: String): Int?

    @Query(
        """SELECT OAP.* FROM OFFERACTIVATORPRODUCT AS OAP
            INNER JOIN OFFER AS O ON O.offerId = OAP.offerId and OAP.subsidiaryId = O.subsidiaryId
            WHERE O.offerId IN(:productsIdsList) AND :subsidiaryId = O.subsidiaryId"""
    )
    /**
     * The list is compared with O.offerId, so it has to hold offer ids; only subsidiary and the
     * Offer join filter the rows.
     */
    suspend fun getOfferActivatorsProductsFromProductListNonValidate(
        productsIdsList: List<String>,
        subsidiaryId: String
    ): List<OfferActivatorProduct>
}
