/*
 * Stores per-product price table entries and checks whether a product's price is frozen in a
 * subsidiary.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.PriceTableProduct

@Dao
interface PriceTableProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(priceTableProducts: Array<out PriceTableProduct>)

    /**
     * EXISTS yields 1 or 0, so the answer is true when at least one row for the product in the
     * subsidiary has active = 0, which this query treats as a frozen price.
     */
    @Query("select exists (select productId from price_table_products where productId = :productId and active = 0 and subsidiaryId = :subsidiaryId)")
    suspend fun productHasFrozenPrice(productId:String, subsidiaryId: String):Boolean?

    @Delete
    suspend fun delete(priceTableProducts: Array<out PriceTableProduct>)

    @Update
    suspend fun update(priceTableProducts: Array<out PriceTableProduct>):Int

    @Query("delete from price_table_products")
    suspend fun deleteAll()

}
