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
     * Yields a truthy value when one of the product's frozenPriceTableProducts entries points at a
     * price row for the subsidiary, and reads as false when no row matches.
     */
    @Query("SELECT arrayIndexOf(frozenPriceTableProducts, PP.id) FROM Product P INNER JOIN PriceTableProduct PP ON arrayIndexOf(frozenPriceTableProducts, PP.id) WHERE P.id = :productId AND arrayIndexOf(PP.subsidiaries, :subsidiaryId)")
    suspend fun productHasFrozenPrice(productId: String, subsidiaryId: String): Boolean
}
