/*
 * Keeps stock rows per product and subsidiary, reading one product's stock or the rows for a list
 * of products, with replace-on-conflict insert, update, delete and a full wipe.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.ProductStock

@Dao
interface ProductStockDao {
    /**
     * REPLACE overwrites stored stock rows with the same primary key, so a resync replaces the old
     * values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(productsStock: Array<out ProductStock>)


    /**
     * Stock is stored as text; null when the product has no stock row in the subsidiary.
     */
    @Query("select stock from product_stock where productId = :productId and subsidiaryId = :subsidiaryId")
    suspend fun getStock(productId: String, subsidiaryId: String): String?

    @Query("select * from product_stock where productId in(:productIdList) and subsidiaryId = :subsidiaryId")
    suspend fun getProductStockList(
        productIdList: List<String>,
        subsidiaryId: String
    ): List<ProductStock>?

    @Delete
    suspend fun delete(productsStock: Array<ProductStock>)

    /**
     * Matches rows by primary key and returns the number of rows changed.
     */
    @Update
    suspend fun update(productsStock: Array<out ProductStock>):Int

    /**
     * Clears stock for every subsidiary.
     */
    @Query("delete from product_stock")
    suspend fun deleteAll()

}
