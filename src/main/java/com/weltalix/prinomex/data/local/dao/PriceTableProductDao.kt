package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PriceTableProduct

/**
 * Room DAO for product prices within price tables.
 */
@Dao
interface PriceTableProductDao {
    @Insert
    suspend fun insert(vararg priceTableProducts: PriceTableProduct?)

    @Delete
    suspend fun delete(vararg priceTableProducts: PriceTableProduct?)

    @Update
    suspend fun update(vararg priceTableProducts: PriceTableProduct?): Int

    /**
     * One transaction, so an insert failure keeps the previous price rows.
     */
    @Transaction
    suspend fun safeSyncInsert(priceTableProducts: Array<PriceTableProduct>) {
        deleteAll()
        insert(*priceTableProducts)
    }

    @Query("DELETE FROM PRICETABLEPRODUCT")
    suspend fun deleteAll()

    /**
     * True when a price row of the product in the subsidiary has a frozen price, false when no row
     * matches.
     */
    @Query("SELECT COUNT(*) > 0 FROM PriceTableProduct PP WHERE PP.productId = :productId AND PP.subsidiaryId = :subsidiaryId AND PP.frozenPrice = 1")
    suspend fun productHasFrozenPrice(productId: String, subsidiaryId: String): Boolean
}
