/*
 * Room DAO for the clientPaymentCondition table, with single-row insert, update and delete and a
 * full listing. safeSyncInsert replaces all rows during sync.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ClientPaymentCondition

@Dao
public interface ClientPaymentConditionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insert(vararg clientPaymentCondition: ClientPaymentCondition)

    @Query("DELETE from clientPaymentCondition")
    public suspend fun deleteAll()

    @Delete
    public suspend fun delete(clientPaymentCondition: ClientPaymentCondition)

    @Update
    public suspend fun update(clientPaymentCondition: ClientPaymentCondition): Int

    /**
     * Delete and insert commit together, so a failed insert keeps the previous rows, and rows
     * missing from the array do not survive a successful sync.
     */
    @Transaction
    public suspend fun safeSyncInsert(clientPaymentConditions: Array<ClientPaymentCondition>) {
        deleteAll()
        insert(*clientPaymentConditions)
    }

    @Query("SELECT * from clientPaymentCondition")
    public suspend fun listAll(): List<ClientPaymentCondition>
}
