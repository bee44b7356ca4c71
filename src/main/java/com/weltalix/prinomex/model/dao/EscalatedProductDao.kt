/*
 * Room write access to EscalatedProduct, the rows linking escalated discounts to products: insert,
 * update and delete by primary key, and deleteAll to empty the table.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.EscalatedProduct

@Dao
interface EscalatedProductDao {
    @Insert
    suspend fun insert(vararg escalatedProducts: EscalatedProduct)

    @Update
    suspend fun update(vararg escalatedProducts: EscalatedProduct): Int

    @Delete
    suspend fun delete(vararg escalatedProducts: EscalatedProduct)

    @Query("delete from EscalatedProduct")
    suspend fun deleteAll()
}
