/*
 * Room data access for the escalated entries applied to an order, keyed by order, subsidiary and
 * client. A row is fetched by adding its escalated id, and all rows of an order are deleted
 * together.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.domain.model.EscalatedInOrder

@Dao
interface EscalatedInOrderDao {
    /**
     * Unlike the other escalated tables, the insert keeps Room's default abort strategy, so
     * inserting an existing key throws instead of replacing the row.
     */
    @Insert
    suspend fun insert(vararg escalatedInOrder: EscalatedInOrder)

    @Update
    suspend fun update(vararg escalatedInOrder: EscalatedInOrder): Int

    @Delete
    suspend fun delete(vararg escalatedInOrder: EscalatedInOrder)

    @Query("DELETE FROM escalatedinorder")
    suspend fun deleteAll()

    /**
     * The result is null when no row matches all four keys.
     */
    @Query("SELECT * FROM escalatedInOrder WHERE orderId= :orderId and subsidiaryId= :subsidiaryId and clientId= :clientId and escalatedId= :escalatedId")
    suspend fun get(orderId: String, subsidiaryId: String, clientId: String, escalatedId: String): EscalatedInOrder?

    @Query("DELETE FROM escalatedInOrder WHERE orderId= :orderId and subsidiaryId= :subsidiaryId and clientId= :clientId")
    suspend fun deleteAllByOrder(orderId: String, subsidiaryId: String, clientId: String): Int
}
