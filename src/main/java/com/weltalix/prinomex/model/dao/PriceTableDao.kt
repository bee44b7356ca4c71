/*
 * Stores price table rows and reads them back whole, with replace-on-conflict insert, update and
 * delete.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.PriceTable

@Dao
interface PriceTableDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(priceTables: Array<out PriceTable>)

    @Delete
    suspend fun delete(priceTable: PriceTable)

    @Query("delete from price_tables")
    suspend fun deleteAll()

    @Update
    suspend fun update(priceTable: PriceTable):Int

    /**
     * Has no WHERE clause or parameter; Room returns the first row of the table, or null when it
     * is empty.
     */
    @Query("select * from price_tables")
    suspend fun getByProductId(): PriceTable?

    @Query("select * from price_tables")
    suspend fun getAll(): List<PriceTable>

}
