/*
 * Room access to RegisteredOrderItem with the same shape as the order DAO: safeSyncInsert wraps
 * deleteAll and insert in one transaction, so afterwards the table holds only the passed items.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.RegisteredOrderItem

@Dao
interface RegisteredOrderItemDao {

    /**
     * Calling it with no arguments leaves the table empty; duplicate keys in the batch collapse to
     * the last item because insert uses REPLACE.
     */
    @Transaction
    suspend fun safeSyncInsert(vararg registeredOrderItem: RegisteredOrderItem) {
        deleteAll()
        insert(*registeredOrderItem)
    }

    @Query("SELECT * from RegisteredOrderItem")
    suspend fun getAll(): List<RegisteredOrderItem>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg registeredOrderItem: RegisteredOrderItem)

    @Update
    suspend fun update(vararg registeredOrderItem: RegisteredOrderItem)

    @Delete
    suspend fun delete(vararg registeredOrderItem: RegisteredOrderItem)

    @Query("DELETE FROM RegisteredOrderItem")
    suspend fun deleteAll()
 }
