/*
 * Links order items to offers in order_items_offers, keyed by item, order and subsidiary, with
 * replace-on-conflict insert, update, and deletes either by entity or by matching ids.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.OrderItemOffer

@Dao
interface OrderItemOfferDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(orderItemOffer: Array<out OrderItemOffer>)

    /**
     * Returns every link of the item in that order, one row per offer.
     */
    @Query("select * from order_items_offers where orderItemId = :orderItemId and orderId = :orderId and subsidiaryId = :subsidiaryId")
    suspend fun getByOrderItemId(orderItemId: String, orderId: String, subsidiaryId: String): List<OrderItemOffer>

    @Query("delete from order_items_offers")
    suspend fun deleteAll()

    /**
     * Matches by primary key and reports the number of rows changed.
     */
    @Update
    suspend fun update(orderItemOffer: Array<out OrderItemOffer>): Int?

    @Query("delete from order_items_offers where offerId = :offerId and orderItemId = :orderItemId and orderId = :orderId and subsidiaryId = :subsidiaryId")
    suspend fun findAndDelete(orderItemId: String, orderId: String, offerId: String, subsidiaryId : String)

    @Delete
    suspend fun delete(orderItemOffer: Array<OrderItemOffer>)

    /**
     * Deletes the links of all listed items in one statement; an empty list matches nothing.
     */
    @Query("delete from order_items_offers where orderItemId in (:orderItemIdList) and orderId = :orderId and subsidiaryId = :subsidiaryId")
    suspend fun findAndDelete(orderItemIdList: List<String>, orderId: String, subsidiaryId : String)

}
