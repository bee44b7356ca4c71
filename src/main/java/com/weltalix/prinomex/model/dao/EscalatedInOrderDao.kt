/*
 * Room access to EscalatedInOrder rows, keyed by order, subsidiary, client and escalated: insert,
 * update and delete them, fetch one by that key, or remove all rows of an order at once and get
 * the deleted count.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.EscalatedInOrder

@Dao
interface EscalatedInOrderDao {
    @Insert
    suspend fun insert(vararg escalatedInOrder: EscalatedInOrder)

    @Update
    suspend fun update(vararg escalatedInOrder: EscalatedInOrder): Int

    @Delete
    suspend fun delete(vararg escalatedInOrder: EscalatedInOrder)

    /**
     * All four ids must match; a miss gives null.
     */
    @Query("SELECT * FROM ESCALATEDINORDER WHERE orderId = :orderId and subsidiaryId = :subsidiaryId and clientId = :clientId and escalatedId = :escalatedId")
    suspend fun get(orderId: String, subsidiaryId: String, clientId: String, escalatedId: String): EscalatedInOrder?

    @Query("DELETE FROM ESCALATEDINORDER WHERE orderId = :orderId and subsidiaryId = :subsidiaryId and clientId = :clientId")
    suspend fun deleteAllByOrder(orderId: String, subsidiaryId: String, clientId: String): Int
}
