/*
 * Room access to ProductException rows, read by product ids, client and subsidiary, with plain
 * writes and a clear-and-refill for syncing that runs in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ProductException

@Dao
interface ProductExceptionDao {

    /**
     * productsIds expands to one placeholder per element, and the other two IN filters hold one
     * value each, so a row must match all three filters; an empty productsIds list matches no
     * rows.
     */
    @Query("SELECT * FROM ProductException WHERE productId IN(:productsIds) AND clientId IN(:clientId) AND subsidiaryId IN(:subsidiaryId)")
    suspend fun getList(productsIds: List<String>, clientId: String, subsidiaryId: String): List<ProductException>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg productException: ProductException)

    @Update
    suspend fun update(vararg productException: ProductException): Int

    @Delete
    suspend fun delete(vararg productException: ProductException)

    @Transaction
    suspend fun safeSyncInsert(vararg productException: ProductException){
        deleteAll()
        insert(productException = productException)
    }

    @Query("DELETE FROM ProductException")
    suspend fun deleteAll(): Int

}
