/*
 * Room write access to ClientPaymentCondition: vararg insert, single-row update returning the
 * changed-row count, delete by primary key, and an unconditional deleteAll that empties the table.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.ClientPaymentCondition

@Dao
interface ClientPaymentConditionDao {
    @Insert
    suspend fun insert(vararg clientPaymentConditions: ClientPaymentCondition)

    @Update
    suspend fun update(clientPaymentCondition: ClientPaymentCondition): Int

    @Delete
    suspend fun delete(clientPaymentCondition: ClientPaymentCondition)

    @Query("delete from ClientPaymentCondition")
    suspend fun deleteAll()
}
