/*
 * Room access to OpenOrderToCloneB2B rows: lookups by order, subsidiary and client, bulk
 * replacement through safeSyncInsert, and an alreadyImport flag update. The two insert paths
 * differ on a duplicate key: insert aborts, while insertNotReplace skips the row.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B

@Dao
interface OrderToCloneInB2BDao {
    /**
     * No conflict strategy is set, so a duplicate primary key throws; inside safeSyncInsert, that
     * also rolls back the deleteAll.
     */
    @Insert
    suspend fun insert(vararg openOrderToCloneB2B: OpenOrderToCloneB2B)

    @Update
    suspend fun update(vararg openOrderToCloneB2B: OpenOrderToCloneB2B): Int

    @Delete
    suspend fun delete(vararg openOrderToCloneB2B: OpenOrderToCloneB2B)

    @Query("SELECT * FROM OpenOrderToCloneB2B WHERE subsidiaryId = :subsidiaryId and orderId = :orderId")
    suspend fun getList(subsidiaryId: String, orderId: String): List<OpenOrderToCloneB2B>

    /**
     * Null when no row has this orderId.
     */
    @Query("SELECT * FROM OpenOrderToCloneB2B WHERE orderId = :orderId")
    suspend fun getOpenOrder(orderId: String):  OpenOrderToCloneB2B?

    @Query("SELECT * FROM OpenOrderToCloneB2B WHERE subsidiaryId = :subsidiaryId and clientId = :clientId")
    suspend fun getListOpenOrderClient(subsidiaryId: String, clientId: String): List<OpenOrderToCloneB2B>

    @Transaction
    suspend fun safeSyncInsert(openOrderToCloneB2B: Array<OpenOrderToCloneB2B>) {
        deleteAll()
        insert(*openOrderToCloneB2B)
    }

    @Query("DELETE FROM OpenOrderToCloneB2B")
    suspend fun deleteAll(): Int

    /**
     * Sets the flag on every row with this orderId and returns how many rows changed, which is 0
     * when none match.
     */
    @Query("UPDATE OpenOrderToCloneB2B set alreadyImport = :alreadyImport WHERE orderId = :orderIdB2BLocal")
    suspend fun updateAlreadyImportTag(orderIdB2BLocal: String, alreadyImport: Boolean): Int

    /**
     * Rows whose key already exists stay as stored, and the new values for them are dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertNotReplace(vararg openOrderToCloneB2B: OpenOrderToCloneB2B): Unit
}
