/*
 * Room access to ProductForYouProductList rows: one grouped read for a client in a subsidiary,
 * plain writes, and a clear-and-refill for syncing done in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ProductForYouProductList

@Dao
interface ProductForYouProductListDao {

    /**
     * GROUP BY productId yields one row per product even if it sits in several lists, with SQLite
     * choosing which grouped row fills the other columns; output is sorted by list id, then
     * product id.
     */
    @Query("SELECT * FROM ProductForYouProductList WHERE subsidiaryId IN(:subsidiaryId) AND clientId IN(:clientId) GROUP BY productId ORDER BY forYouProductListId ASC, productId ASC")
    suspend fun allItemsMagicList(subsidiaryId: String, clientId: String): List<ProductForYouProductList>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg productForYouProductLists: ProductForYouProductList)

    @Update
    suspend fun update(vararg productForYouProductLists: ProductForYouProductList): Int

    @Delete
    suspend fun delete(vararg productForYouProductLists: ProductForYouProductList)

    @Transaction
    suspend fun safeSyncInsert(vararg productForYouProductLists: ProductForYouProductList){
        deleteAll()
        insert(productForYouProductLists = productForYouProductLists)
    }

    @Query("DELETE FROM ProductForYouProductList")
    suspend fun deleteAll()
}
