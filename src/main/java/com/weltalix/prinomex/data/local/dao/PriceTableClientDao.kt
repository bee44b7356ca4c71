/*
 * Links clients to price tables per subsidiary and resolves a product's price for a client. Each
 * query joins PriceTableClient to PriceTable, kept only while currentDate lies between its start
 * and end dates inclusive, and then to PriceTableProduct. Subsidiaries must match exactly here;
 * there is no blank wildcard as in the payment DAOs.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PriceTableClient
import com.weltalix.prinomex.domain.model.PriceTableProduct

@Dao
interface PriceTableClientDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg priceTableClients: PriceTableClient)

    @Delete
    suspend fun delete(vararg priceTableClient: PriceTableClient)

    /**
     * Returns the total number of rows changed across all arguments.
     */
    @Update
    suspend fun update(vararg priceTableClient: PriceTableClient): Int

    /**
     * Frozen rows sort first, so a frozen price wins even over a higher unfrozen one; among the
     * rest the highest price wins, and the min query below only flips price to ascending. Example:
     * rows (frozen 0, 15.0) and (frozen 1, 9.5) return the 9.5 row from either query.
     */
    @Query("SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= :currentDate AND ValidEndDate >= :currentDate INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = :clientId AND PRD.ProductId = :productId AND CLI.SubsidiaryId = :subsidiaryId ORDER BY PRD.frozenPrice DESC, PRD.PRICE DESC LIMIT 1")
    suspend fun getMaxPriceProductByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productId: String) : PriceTableProduct?

    @Query("SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= :currentDate AND ValidEndDate >= :currentDate INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = :clientId AND PRD.ProductId = :productId AND CLI.SubsidiaryId = :subsidiaryId ORDER BY PRD.frozenPrice DESC, PRD.PRICE LIMIT 1")
    suspend fun getMinPriceProductByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productId: String) : PriceTableProduct?

    @Query("SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= :currentDate AND ValidEndDate >= :currentDate INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = :clientId AND PRD.ProductId in(:productsIds) AND CLI.SubsidiaryId = :subsidiaryId ORDER BY PRD.productId, PRD.frozenPrice DESC, PRD.PRICE")
    suspend fun getPriceListByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productsIds: List<String>): List<PriceTableProduct>?

    @Transaction
    suspend fun safeSyncInsert(priceTableClients: Array<PriceTableClient>) {
        // Clearing inside the transaction means a failing insert brings the old links back.
        deleteAll()
        // A duplicate key replaces the earlier row of the array.
        insert(*priceTableClients)
    }

    /**
     * Removes every client link of every subsidiary.
     */
    @Query("DELETE FROM PRICETABLECLIENT")
    suspend fun deleteAll()
}
