/*
 * Holds client-specific prices, each valid from initDate to endDate, and answers price questions
 * per subsidiary, client and product. The validity test is currentDate between initDate and
 * endDate, inclusive at both ends, with dates passed as strings. The min and max product queries
 * first find the extreme price among valid rows, then return the row with that price. Example:
 * valid prices 9.5 and 8.0 give the 8.0 row for the minimum, and on a tie Room keeps the first
 * row. PriceTableProduct results are filled from price_table_clients columns by name.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.PriceTableClient
import com.weltalix.prinomex.model.PriceTableProduct

@Dao
interface PriceTableClientDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(priceTableClients: Array<out PriceTableClient>)

    /**
     * Returns the client's rows in the subsidiary regardless of the active flag or validity dates.
     */
    @Query("select * from price_table_clients where subsidiaryId = :subsidiaryId and clientId = :clientId")
    suspend fun getAll(subsidiaryId: String, clientId: String): List<PriceTableClient>

    @Query("select * from price_table_clients")
    suspend fun getAll(): List<PriceTableClient>

    /**
     * Removes the client prices of every subsidiary.
     */
    @Query("delete from price_table_clients")
    suspend fun deleteAll()

    /**
     * currentDate and productsIds are not referenced by the SQL; the result is every active row of
     * the client in the subsidiary.
     */
    @Query("select * from price_table_clients where clientId = :clientId and active = 1 and subsidiaryId = :subsidiaryId")
    suspend fun getPriceListByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productsIds: List<String>): List<PriceTableProduct>?

    @Query("select min(price) from price_table_clients where clientId = :clientId and subsidiaryId = :subsidiaryId and productId = :productId and :currentDate between initDate and endDate")
    suspend fun getMinPricePerClient(subsidiaryId: String, clientId: String, productId: String, currentDate: String): Double?

    @Query("select max(price) from price_table_clients where clientId = :clientId and subsidiaryId = :subsidiaryId and productId = :productId and :currentDate between initDate and endDate")
    suspend fun getMaxPricePerClient(subsidiaryId: String, clientId: String, productId: String, currentDate: String): Double?

    @Query("select * from price_table_clients pt where pt.subsidiaryId = :subsidiaryId AND pt.clientId = :clientId AND pt.productId = :productId AND pt.price = (SELECT MIN(price) FROM price_table_clients WHERE clientId = :clientId AND subsidiaryId = :subsidiaryId AND productId = :productId AND :currentDate between initDate and endDate) AND :currentDate between initDate and endDate")
    suspend fun getMinPriceProductByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productId: String): PriceTableProduct

    /**
     * The subquery takes the maximum over the client's rows for the same subsidiary, product
     * and date.
     */
    @Query("select * from price_table_clients pt where pt.subsidiaryId = :subsidiaryId AND pt.clientId = :clientId AND pt.productId = :productId AND pt.price = (SELECT MAX(price) FROM price_table_clients WHERE clientId = :clientId AND subsidiaryId = :subsidiaryId AND productId = :productId AND :currentDate between initDate and endDate) AND :currentDate between initDate and endDate")
    suspend fun getMaxPriceProductByCurrentClient(subsidiaryId: String, clientId: String, currentDate: String, productId: String): PriceTableProduct

    /**
     * Filters by client only, so Room returns the first of the client's rows across subsidiaries
     * and products, or null.
     */
    @Query("select * from price_table_clients where clientId = :clientId")
    suspend fun getByClientId(clientId: String): PriceTableClient?

    @Update
    suspend fun update(priceTableClient: Array<out PriceTableClient>):Int

    @Delete
    suspend fun delete(priceTableClient: Array<out PriceTableClient>)

}
