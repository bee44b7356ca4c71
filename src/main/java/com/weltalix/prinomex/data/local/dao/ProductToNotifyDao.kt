/*
 * Room access to ProductToNotify rows: lookups by client for a list of products or a single
 * product, plain writes, and a clear-and-refill for syncing run in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ProductToNotify

@Dao
interface ProductToNotifyDao {

    @Query("SELECT * FROM ProductToNotify WHERE productId IN(:productsIds) AND clientId = :clientId")
    suspend fun getProductToNotifyListFromProductIdsList(
        productsIds: List<String>,
        clientId: String
    ): List<ProductToNotify>

    @Query("SELECT * FROM ProductToNotify WHERE clientId IN(:clientId) AND productId IN(:productId)")
    suspend fun getByClientAndProduct(
        productId: String,
        clientId: String
    ): ProductToNotify

    @Delete
    suspend fun delete(vararg productToNotify: ProductToNotify)

    @Insert
    suspend fun insert(vararg productToNotify: ProductToNotify)

    @Update
    suspend fun update(vararg productToNotify: ProductToNotify): Int

    @Transaction
    suspend fun safeSyncInsert(vararg productToNotify: ProductToNotify){
        // Clearing first keeps this non-replacing insert clear of old keys, but a duplicate key
        // among the given rows still aborts and rolls back the delete.
        deleteAll()
        insert(productToNotify =  productToNotify)
    }

    @Query("DELETE FROM ProductToNotify")
    suspend fun deleteAll()
}
