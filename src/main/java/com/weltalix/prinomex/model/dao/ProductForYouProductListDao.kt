/*
 * Stores product-for-you list rows per client and subsidiary, with replace-on-conflict insert,
 * update, delete and a full wipe.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.ProductForYouProductList

@Dao
interface ProductForYouProductListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(productForYouProductLists: Array<out ProductForYouProductList>)

    @Query("delete from product_for_you_product_list")
    suspend fun deleteAll()

    /**
     * Returns only the client's rows in the subsidiary whose productId is NULL; rows that carry a
     * productId never appear here.
     */
    @Query("select * from product_for_you_product_list where subsidiaryId = :subsidiaryId and clientId = :clientId and productId is null")
    suspend fun allItemsMagicList(subsidiaryId: String, clientId: String): MutableList<ProductForYouProductList>?

    @Update
    suspend fun update(productForYouProductLists: Array<out ProductForYouProductList>):Int

    @Delete
    suspend fun delete(productForYouProductLists: Array<out ProductForYouProductList>)

}
