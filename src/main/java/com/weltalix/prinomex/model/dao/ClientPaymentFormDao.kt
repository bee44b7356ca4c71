/*
 * Room write access to ClientPaymentForm, with no reads: insert several rows, update or delete one
 * by primary key, and empty the table with deleteAll.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.ClientPaymentForm

@Dao
interface ClientPaymentFormDao {
    @Insert
    suspend fun insert(vararg clientPaymentForms: ClientPaymentForm)

    @Update
    suspend fun update(clientPaymentForm: ClientPaymentForm): Int

    @Delete
    suspend fun delete(clientPaymentForm: ClientPaymentForm)

    @Query("delete from ClientPaymentForm")
    suspend fun deleteAll()
}
