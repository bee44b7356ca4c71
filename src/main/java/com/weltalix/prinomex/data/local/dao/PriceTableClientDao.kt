package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PriceTableClient
import com.weltalix.prinomex.domain.model.PriceTableProduct

/**
 * Room DAO for the client to price table link, plus price lookups that go through it.
 */
@Dao
interface PriceTableClientDao {
    @Insert
    suspend fun insert(vararg priceTableClients: PriceTableClient)

    @Delete
    suspend fun delete(vararg priceTableClient: PriceTableClient)

    /**
     * Returns how many of the given rows matched an existing key and were updated.
     */
    @Update
    suspend fun update(vararg priceTableClient: PriceTableClient): Int

    /**
     * Takes the row with the highest price for one product over all price tables linked to the
     * client in the subsidiary and valid on currentDate. Dates are compared as text, so
     * currentDate must use the format of validStartDate and validEndDate.
     */
    @Query("SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.subsidiaryId = TAB.subsidiaryId AND CLI.priceTableId = TAB.priceTableId AND TAB.validStartDate <= :currentDate AND TAB.validEndDate >= :currentDate INNER JOIN PriceTableProduct PRD ON TAB.subsidiaryId = PRD.subsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.clientId = :clientId AND PRD.productId = :productId AND CLI.subsidiaryId = :subsidiaryId ORDER BY PRD.price DESC LIMIT 1")
    suspend fun getMaxPriceProductByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productId: String) : PriceTableProduct?

    @Query("SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.subsidiaryId = TAB.subsidiaryId AND CLI.priceTableId = TAB.priceTableId AND TAB.validStartDate <= :currentDate AND TAB.validEndDate >= :currentDate INNER JOIN PriceTableProduct PRD ON TAB.subsidiaryId = PRD.subsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.clientId = :clientId AND PRD.productId = :productId AND CLI.subsidiaryId = :subsidiaryId ORDER BY PRD.price ASC LIMIT 1")
    suspend fun getMinPriceProductByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productId: String) : PriceTableProduct?

    @Query("SELECT PRD.* FROM PriceTableClient CLI INNER JOIN PriceTable TAB ON CLI.SubsidiaryId = TAB.SubsidiaryId AND CLI.priceTableId = TAB.priceTableId AND ValidStartDate <= :currentDate AND ValidEndDate >= :currentDate INNER JOIN PriceTableProduct PRD ON TAB.SubsidiaryId = PRD.SubsidiaryId AND TAB.priceTableId = PRD.priceTableId WHERE CLI.ClientId = :clientId AND PRD.ProductId in(:productsIds) AND CLI.SubsidiaryId = :subsidiaryId ORDER BY PRD.productId, PRD.frozenPrice DESC, PRD.PRICE")
    suspend fun getPriceListByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productsIds: List<String>): List<PriceTableProduct>?

    @Transaction
    suspend fun safeSyncInsert(priceTableClients: Array<PriceTableClient>) {
        // Clearing and refilling in one transaction means readers never see an empty link table
        // after a failed sync.
        deleteAll()
        // A duplicate key aborts the insert and rolls back the delete too.
        insert(*priceTableClients)
    }

    @Query("DELETE FROM PRICETABLECLIENT")
    suspend fun deleteAll()
}
