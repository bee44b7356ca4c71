package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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
    suspend fun safeSyncInsert(clientPaymentForm: Array<ClientPaymentForm>) {
        // The delete and the reinsert are not wrapped in a transaction here, so a failing insert
        // leaves the table empty.
        deleteAll()
        // Duplicate keys within the array replace each other; the last one stays.
        insert(*clientPaymentForm)
    }
}
