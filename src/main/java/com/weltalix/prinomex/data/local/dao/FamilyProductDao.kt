/*
 * Room access to the ProductFamily table, whose safeSyncInsert replaces every row by clearing and
 * refilling the table inside one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ProductFamily

@Dao
interface FamilyProductDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg suggestedProducts: ProductFamily)

    @Update
    suspend fun update(suggestedProducts: Array<ProductFamily>): Int

    @Query("DELETE FROM ProductFamily")
    suspend fun deleteAll()

    @Transaction
    suspend fun safeSyncInsert(suggestedProducts: Array<ProductFamily>) {
        deleteAll()
        insert(*suggestedProducts)
    }
}
