/*
 * Holds the product prices of each price table. The frozen-price checks read every table of the
 * subsidiary, regardless of validity dates or client. getPriceListByCurrentClientByProductId, by
 * contrast, goes through the client's links and the dates. safeSyncInsert swaps the whole set in
 * one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PriceTableProduct

@Dao
interface PriceTableProductDao {
    /**
     * A repeated key overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg priceTableProducts: PriceTableProduct?)

    @Delete
    suspend fun delete(vararg priceTableProducts: PriceTableProduct?)

    @Update
    suspend fun update(vararg priceTableProducts: PriceTableProduct?): Int

    @Transaction
    suspend fun safeSyncInsert(priceTableProducts: Array<PriceTableProduct>) {
        // Deleting first drops prices missing from the array; the transaction undoes it if the
        // insert fails.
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

    /**
     * Unlike productHasFrozenPrice, this looks inside one price table only; EXISTS yields 0 or 1,
     * read as false or true, and stops at the first match.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM PriceTableProduct WHERE productId = :productId AND priceTableId = :priceTableId AND subsidiaryId = :subsidiaryId AND frozenPrice = 1)")
    suspend fun productHasFrozenPriceInPriceTable(productId: String, priceTableId: String, subsidiaryId: String): Boolean

    /**
     * The client's price row for the product in a valid price table; a frozen price comes first,
     * then the lowest price.
     */
    @Query("SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.subsidiaryId = TAB.subsidiaryId AND CLI.priceTableId = TAB.priceTableId AND TAB.validStartDate <= :currentDate AND TAB.validEndDate >= :currentDate INNER JOIN PriceTableProduct PRD ON TAB.subsidiaryId = PRD.subsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.clientId = :clientId AND PRD.productId = :productId AND CLI.subsidiaryId = :subsidiaryId ORDER BY PRD.frozenPrice DESC, PRD.price LIMIT 1")
    suspend fun getPriceListByCurrentClientByProductId(subsidiaryId: String, clientId: String, productId: String, currentDate: String): PriceTableProduct?

    @Query("SELECT * FROM PriceTableProduct WHERE subsidiaryId = :subsidiaryId AND frozenPrice = 1 AND productId IN (:productIds)")
    suspend fun getFrozenPriceProductsByList(subsidiaryId: String, productIds: List<String>): List<PriceTableProduct>

    /**
     * A product appears once for each price table row that freezes it, so callers may get several
     * rows for one productId.
     */
    @Query("SELECT * FROM PriceTableProduct WHERE subsidiaryId = :subsidiaryId AND frozenPrice = 1")
    suspend fun getFrozenPriceProducts(subsidiaryId: String): List<PriceTableProduct>
}
