/*
 * Room access to the RegisteredOrder table, used mainly for wholesale replacement: safeSyncInsert
 * empties the table and inserts the given orders in one transaction, so a failing insert restores
 * the previous rows.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.RegisteredOrder

@Dao
interface RegisteredOrderDao {

    @Transaction
    suspend fun safeSyncInsert(vararg RegisteredOrder: RegisteredOrder) {
        deleteAll()
        insert(*RegisteredOrder)
    }

    @Query("SELECT * FROM `registeredOrder`")
    suspend fun getAll(): List<RegisteredOrder>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg RegisteredOrder: RegisteredOrder)

    /**
     * Rows are matched by primary key; items with no stored row change nothing.
     */
    @Update
    suspend fun update(vararg RegisteredOrder: RegisteredOrder)

    @Delete
    suspend fun delete(vararg RegisteredOrder: RegisteredOrder)

    @Query ("DELETE FROM RegisteredOrder")
    suspend fun deleteAll()
}
