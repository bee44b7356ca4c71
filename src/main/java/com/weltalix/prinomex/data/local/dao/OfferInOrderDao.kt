/*
 * Room data-access interface for OfferInOrder rows, which the other interfaces join on orderId and
 * offerId and read remaining amounts and values from. Besides the vararg insert, update and
 * delete, every method takes its SQL from a QUERY_OFFER_IN_ORDER_* constant. Lookups are keyed by
 * order, subsidiary and client, and most also take a currentDate string. safeSyncInsert swaps the
 * whole table in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.OfferInOrder

@Dao
interface OfferInOrderDao {
    /**
     * A row that conflicts on a unique key replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg offersInOrder: OfferInOrder)

    /**
     * Returns the count of rows updated, matched by primary key.
     */
    @Update
    suspend fun update(vararg offersInOrder: OfferInOrder): Int

    /**
     * Rows are matched by primary key; rows not found are ignored.
     */
    @Delete
    suspend fun delete(vararg offersInOrder: OfferInOrder)

    @Query(QUERY_OFFER_IN_ORDER_GET_ALL_DELETE_ALL)
    suspend fun deleteAll()

    // Replaces every stored offer-in-order with the given ones
    @Transaction
    suspend fun safeSyncInsert(vararg offersInOrder: OfferInOrder) {
        // Clear and refill run in one transaction, so readers never see an empty table and
        // an insert failure rolls the clear back.
        deleteAll()
        insert(*offersInOrder)
    }

    @Transaction
    @Query(QUERY_OFFER_IN_ORDER_GET_ALL_LIST_IN_CURRENT_ORDER_NO_DATE)
    suspend fun getAllListInCurrentOrderNoDateValidate(
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): List<OfferInOrder>

    /**
     * Room returns an empty list, not null, when nothing matches.
     */
    @Query(QUERY_OFFER_IN_ORDER_GET_LIST)
    suspend fun getList(
        orderId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): List<OfferInOrder>

    /**
     * Nullable return: null when no row matches.
     */
    @Query(QUERY_OFFER_IN_ORDER_GET_BY_ID)
    suspend fun getByOrderIdAndOfferId(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): OfferInOrder?

    @Query(QUERY_OFFER_IN_ORDER_GET_BY_ORDER_ID)
    suspend fun deleteByOrderId(orderId: String, clientId: String, subsidiaryId: String)

    /**
     * Nullable: null when no row matches or the selected value is NULL.
     */
    @Query(QUERY_OFFER_IN_ORDER_GET_AMOUNT_ACTIVATED)
    suspend fun getAmountActivatedByOrderIdAndOfferId(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): Int?

    @Query(QUERY_OFFER_IN_ORDER_GET_VALID_VALUE_IN_CART)
    suspend fun getValidValueInCart(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): Double?

    @Query(QUERY_OFFER_IN_ORDER_GET_VALID_AMOUNT_IN_CART)
    suspend fun getValidAmountInCart(
        orderId: String,
        offerId: String,
        subsidiaryId: String,
        clientId: String,
        currentDate: String
    ): Int?
}
