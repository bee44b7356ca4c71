/*
 * Room access to ProductStock rows: a single stock value, read back as text, or whole rows for a
 * list of products in one subsidiary, plus writes and a transactional clear-and-refill for
 * syncing.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ProductStock

@Dao
interface ProductStockDao {

    /**
     * Null when no row matches; with several matches the first row returned is used.
     */
    @Query("SELECT stock FROM ProductStock WHERE productId IN(:productId) AND subsidiaryId IN(:subsidiaryId)")
    suspend fun getStock(productId: String, subsidiaryId: String): String?

    @Query("SELECT * FROM ProductStock WHERE productId IN(:productIdList) AND subsidiaryId IN (:subsidiaryId)")
    suspend fun getProductStockList(productIdList: List<String>, subsidiaryId: String): List<ProductStock>

    /**
     * REPLACE overwrites a row with the same primary key, so resending a product's stock updates
     * it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg productsStock: ProductStock)

    @Update
    suspend fun update(vararg productsStock: ProductStock): Int

    @Delete
    suspend fun delete(vararg productsStock: ProductStock)

    @Transaction
    suspend fun safeSyncInsert(vararg productsStock: ProductStock){
        deleteAll()
        // Runs after deleteAll in the same transaction, so the table ends up holding only the
        // given rows.
        insert(productsStock = productsStock)
    }

    @Query("DELETE FROM ProductStock")
    suspend fun deleteAll()
}
