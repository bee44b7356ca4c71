/*
 * Room access to the products that activate an offer, looked up by offer, by product or both
 * within one subsidiary. getOfferActivatorProductList also requires the offer to be in date and
 * assigned to the client, while getListNonValidate skips those checks. Two queries join Product to
 * return the products themselves, and one of them keeps only frozen prices in a price table. Rows
 * are replaced wholesale by safeSyncInsert or per offer by deleteBy.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.Product

@Dao
interface OfferActivatorProductDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg offerActivatorProducts: OfferActivatorProduct)

    @Query("DELETE FROM OfferActivatorProduct")
    suspend fun deleteAll()

    /**
     * Removes only the given offer's rows in the subsidiary and leaves other offers untouched.
     */
    @Query("DELETE FROM OfferActivatorProduct where offerId = :offerId and subsidiaryId = :subsidiaryId")
    suspend fun deleteBy(offerId: String, subsidiaryId: String)

    /**
     * Returns null when the product is not an activator of that offer.
     */
    @Query("SELECT ACT.* FROM offerActivatorProduct ACT WHERE ACT.offerId = :offerId AND ACT.productId = :productId AND ACT.subsidiaryId = :subsidiaryId")
    suspend fun getActivatorProduct(
        productId: String,
        offerId: String,
        subsidiaryId: String
    ): OfferActivatorProduct?

    @Query("SELECT offerActivatorProduct.* FROM offerActivatorProduct WHERE offerActivatorProduct.offerId = :offerId AND offerActivatorProduct.subsidiaryId = :subsidiaryId LIMIT 1")
    suspend fun getFirst(offerId: String, subsidiaryId: String): OfferActivatorProduct?

    @Query("SELECT 1 FROM offerActivatorProduct ACT WHERE (ACT.minActivationAmount > 0 OR ACT.minActivationValue > 0) AND ACT.subsidiaryId = :subsidiaryId AND ACT.offerId = :offerId")
    suspend fun hasExistMinimumToActiveInOffer(offerId: String, subsidiaryId: String): Int?

    @Query("SELECT ACT.* FROM offerActivatorProduct ACT WHERE ACT.offerId = :offerId AND ACT.subsidiaryId = :subsidiaryId")
    suspend fun getList(offerId: String, subsidiaryId: String): List<OfferActivatorProduct>

    /**
     * Works like getActivatorListByProductIds for a single product, and covers every offer the
     * product activates.
     */
    @Query("SELECT ACT.* FROM OfferActivatorProduct ACT WHERE ACT.ProductId = :productId AND ACT.subsidiaryId = :subsidiaryId")
    suspend fun getActivatorListByProductId(
        productId: String,
        subsidiaryId: String
    ): List<OfferActivatorProduct>

    /**
     * An empty productIds list gives an empty IN clause and no rows.
     */
    @Query("SELECT ACT.* FROM OfferActivatorProduct ACT WHERE ACT.ProductId in (:productIds) AND ACT.subsidiaryId = :subsidiaryId")
    suspend fun getActivatorListByProductIds(
        productIds: List<String>,
        subsidiaryId: String
    ): List<OfferActivatorProduct>

    /**
     * Unlike getOfferActivatorProductList, this applies no date or client filter, so rows of
     * out-of-date offers come back too.
     */
    @Query("SELECT offerActivatorProduct.* FROM offerActivatorProduct WHERE subsidiaryId = :subsidiaryId AND offerId in (:offersIds)")
    suspend fun getListNonValidate(
        offersIds: List<String>,
        subsidiaryId: String
    ): List<OfferActivatorProduct>

    /**
     * DISTINCT keeps a product once even when it has several activator rows for the offer, and the
     * Product join also requires the same subsidiary.
     */
    @Query("SELECT DISTINCT Product.* FROM OfferActivatorProduct ACT INNER JOIN Product ON ACT.productId = Product.productId AND Product.subsidiaryId = :subsidiaryId WHERE ACT.offerId = :offerId And ACT.subsidiaryId = :subsidiaryId")
    suspend fun getProductListByOfferId(
        offerId: String,
        subsidiaryId: String
    ): List<Product>

    /**
     * Keeps rows whose offer has startDate <= currentDate <= finalDate and that have a
     * CustomerOffer row for the client or one with clientId '*', which admits every client. Both
     * bounds are inclusive, so an offer whose startDate equals currentDate still qualifies. The
     * dates are compared as text, so currentDate must use the same format as the stored dates.
     */
    @Transaction
    @Query("SELECT ACT.* FROM offerActivatorProduct ACT INNER JOIN offer OFF on ACT.offerId = OFF.offerId AND ACT.subsidiaryId = OFF.subsidiaryId AND OFF.startDate <= :currentDate AND OFF.finalDate >= :currentDate WHERE ACT.subsidiaryId = :subsidiaryId AND ACT.offerId IN (:offerIdsList) AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = ACT.offerId AND CustomerOffer.subsidiaryId = ACT.subsidiaryId AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*') )")
    suspend fun getOfferActivatorProductList(
        offerIdsList: List<String>,
        clientId: String,
        subsidiaryId: String,
        currentDate: String,
    ): List<OfferActivatorProduct>

    /**
     * The offer's activator products among productIds whose price in the given price table is
     * frozen.
     */
    @Query("SELECT P.* FROM Product P INNER JOIN OfferActivatorProduct OAP ON OAP.productId = P.productId AND OAP.subsidiaryId = P.subsidiaryId INNER JOIN PriceTableProduct PTP ON PTP.productId = P.productId AND PTP.subsidiaryId = P.subsidiaryId AND PTP.priceTableId = :priceTableId AND PTP.frozenPrice = 1 WHERE OAP.offerId = :offerId AND P.subsidiaryId = :subsidiaryId AND P.productId IN (:productIds) GROUP BY P.productId ORDER BY P.sequential")
    suspend fun getDisabledOfferActivatorProducts(offerId: String, productIds: List<String>, subsidiaryId: String, priceTableId: String): List<Product>

    /**
     * The delete and insert share one transaction, so a failed insert keeps the old rows.
     */
    @Transaction
    suspend fun safeSyncInsert(offerActivatorProducts: Array<OfferActivatorProduct>) {
        deleteAll()
        insert(*offerActivatorProducts)
    }
}
