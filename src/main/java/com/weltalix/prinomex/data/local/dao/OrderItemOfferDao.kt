/*
 * Stores offer links for items of an order, keyed by orderItemId, orderId and subsidiaryId. Sync
 * replaces the whole table in one transaction, and the two findAndDelete overloads trim links that
 * no longer fit the cart.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.OrderItemOffer

/**
 * Room DAO for OrderItemOffer.
 */
@Dao
interface OrderItemOfferDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg orderItemOffer: OrderItemOffer)

    // Replaces every stored row with the synced ones
    @Transaction
    suspend fun safeSyncInsert(orderItemOffer: Array<OrderItemOffer>) {
        // Clears every row, not just the synced orders' rows, before the insert; both steps run in
        // one transaction.
        deleteAll()
        insert(*orderItemOffer)
    }

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(orderItemOffer: Array<OrderItemOffer>): Int

    @Delete
    suspend fun delete(orderItemOffer: Array<OrderItemOffer>)

    @Query("DELETE FROM OrderItemOffer")
    suspend fun deleteAll()

    @Query("SELECT * FROM OrderItemOffer WHERE orderItemId = :orderItemId AND orderId = :orderId AND subsidiaryId = :subsidiaryId")
    suspend fun getByOrderItemId(orderItemId: String, orderId: String, subsidiaryId: String): List<OrderItemOffer>

    @Query("SELECT * FROM OrderItemOffer WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId")
    suspend fun getByOrderId(orderId: String, subsidiaryId: String): List<OrderItemOffer>

    /**
     * Keeps only the row for offerId; rows with a NULL offerId also stay.
     */
    @Query("DELETE FROM OrderItemOffer WHERE orderItemId = :orderItemId AND orderId = :orderId AND subsidiaryId = :subsidiaryId AND offerId NOT IN (:offerId)")
    suspend fun findAndDelete(orderItemId: String, orderId: String, offerId: String, subsidiaryId: String)

    /**
     * Drops links for items missing from the list. An empty list gives NOT IN (), which is true,
     * so every link of the order goes.
     */
    @Query("DELETE FROM OrderItemOffer WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND orderItemId NOT IN (:orderItemIdList)")
    suspend fun findAndDelete(orderItemIdList: List<String>, orderId: String, subsidiaryId: String)
}
