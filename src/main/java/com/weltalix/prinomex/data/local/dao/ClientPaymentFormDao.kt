package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ClientPaymentForm

@Dao
interface ClientPaymentFormDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg clientPaymentForms: ClientPaymentForm)

    @Update
    suspend fun update(clientPaymentForm: ClientPaymentForm): Int

    @Delete
    suspend fun delete(clientPaymentForm: ClientPaymentForm)

    @Query("DELETE FROM ClientPaymentForm")
    suspend fun deleteAll()

    @Query("SELECT * FROM ClientPaymentForm")
    suspend fun listAll(): List<ClientPaymentForm>

    // deleta todos e reinsere
    @Transaction
    suspend fun safeSyncInsert(clientPaymentForm: Array<ClientPaymentForm>) {
        // The delete and the reinsert run in one transaction, so a failing insert rolls the
        // delete back.
        deleteAll()
        // Duplicate keys within the array replace each other; the last one stays.
        insert(*clientPaymentForm)
    }
}
