/*
 * Room access to OfferInOrder, the offers recorded against an order for a subsidiary and client.
 * Date-limited reads keep rows whose from to to window holds currentDate, with both column names
 * quoted because FROM and TO are SQL keywords; the NoDateValidate read and the deletes ignore the
 * window.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.OfferInOrder

@Dao
interface OfferInOrderDao {
    @Insert
    suspend fun insert(vararg offersInOrder: OfferInOrder)

    @Update
    suspend fun update(vararg offersInOrder: OfferInOrder): Int

    @Delete
    suspend fun delete(vararg offersInOrder: OfferInOrder)

    @Query("delete from OfferInOrder")
    suspend fun deleteAll()

    @Query("SELECT * FROM OFFERINORDER WHERE orderId = :orderId and offerId = :offerId AND subsidiaryId = :subsidiaryId and clientId = :clientId and (:currentDate between `from` and `to`)")
    suspend fun getByOrderIdAndOfferId(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): OfferInOrder?

    @Query("SELECT * FROM OFFERINORDER WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId and clientId = :clientId and (:currentDate between `from` and `to`)")
    suspend fun getList(orderId: String, subsidiaryId: String, clientId: String, currentDate: String): List<OfferInOrder>

    @Query("SELECT * FROM OfferInOrder WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun getAllListInCurrentOrderNoDateValidate(
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): List<OfferInOrder>

    /**
     * IFNULL turns a null valor into 0 and DISTINCT collapses equal values; Room returns the first
     * remaining row, and only rows with isValid 1 count.
     */
    @Query("SELECT DISTINCT(IFNULL(valor,0)) FROM OFFERINORDER WHERE orderId = :orderId AND offerId = :offerId AND subsidiaryId = :subsidiaryId and clientId = :clientId and (:currentDate between `from` and `to`) and isValid = 1")
    suspend fun getValidValueInCart(orderId: String, offerId: String, subsidiaryId: String, clientId: String, currentDate: String): Double

    /**
     * Same as getValidValueInCart, applied to amountBought.
     */
    @Query("SELECT DISTINCT(IFNULL(amountBought,0)) FROM OFFERINORDER WHERE orderId = :orderId AND offerId = :offerId AND subsidiaryId = :subsidiaryId and clientId = :clientId and (:currentDate between `from` and `to`) and isValid = 1")
    suspend fun getValidAmountInCart(orderId: String, offerId: String, subsidiaryId: String, clientId: String, currentDate: String): Int

    /**
     * Sums isReceived over the matching rows, so three rows holding 1, 0 and 1 give 2.
     */
    @Query("SELECT SUM(isReceived) FROM OFFERINORDER WHERE orderId = :orderId AND offerId = :offerId AND subsidiaryId = :subsidiaryId and clientId = :clientId and (:currentDate between `from` and `to`)")
    suspend fun getAmountActivatedByOrderIdAndOfferId(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): Int

    /**
     * Parameters bind by name, so the Kotlin order, clientId before subsidiaryId, differs from the
     * other methods here and callers must follow it.
     */
    @Query("delete from OfferInOrder where orderId = :orderId and subsidiaryId = :subsidiaryId and clientId = :clientId")
    suspend fun deleteByOrderId(orderId: String, clientId: String, subsidiaryId: String)
}
