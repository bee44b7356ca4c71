/*
 * Room data access for the links between products and escalated entries. safeSyncInsert refreshes
 * this table as a whole.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.EscalatedProduct

@Dao
interface EscalatedProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg escalatedProducts: EscalatedProduct)

    @Update
    suspend fun update(vararg escalatedProducts: EscalatedProduct): Int

    @Delete
    suspend fun delete(vararg escalatedProducts: EscalatedProduct)

    @Query("DELETE FROM escalatedproduct")
    suspend fun deleteAll()

    // deleta todos e reinsere
    @Transaction
    suspend fun safeSyncInsert(escalatedProducts: Array<EscalatedProduct>) {
        // Because the table is emptied first in the same transaction, REPLACE only settles
        // duplicate keys within the array (the last one stays). A failing insert rolls the delete
        // back.
        deleteAll()
        insert(*escalatedProducts)
    }
}
