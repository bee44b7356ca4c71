/*
 * Stores price tables read by id within a subsidiary and refreshed wholesale through
 * safeSyncInsert.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PriceTable

@Dao
interface PriceTableDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg priceTables: PriceTable)

    @Delete
    suspend fun delete(priceTable: PriceTable)

    /**
     * Returns 0 when no stored row has the table's primary key.
     */
    @Update
    suspend fun update(priceTable: PriceTable): Int

    /**
     * Null when the id does not exist in the subsidiary.
     */
    @Query("SELECT * FROM PriceTable WHERE priceTableId = :priceTableId AND subsidiaryId = :subsidiaryId")
    suspend fun getPriceTable(priceTableId: String, subsidiaryId: String): PriceTable?
    @Transaction
    suspend fun safeSyncInsert(priceTables: Array<PriceTable>) {
        deleteAll()
        // Runs in the same transaction as deleteAll, so a failure keeps the old tables; a
        // duplicate key keeps the last row.
        insert(*priceTables)
    }

    @Query("DELETE FROM PRICETABLE")
    suspend fun deleteAll()
}
