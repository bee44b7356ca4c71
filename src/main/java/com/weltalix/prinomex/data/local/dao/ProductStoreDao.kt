/*
 * Write-only Room access to ProductStore rows: insert, update, delete and safeSyncInsert, which
 * empties the table and reinserts the given rows in one transaction, leaving the old rows in place
 * if the insert fails.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ProductStore

@Dao
interface ProductStoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg productStore: ProductStore)

    /**
     * Matches rows by primary key and returns how many were changed.
     */
    @Update
    suspend fun update(vararg productStore: ProductStore): Int

    @Delete
    suspend fun delete(vararg productStore: ProductStore)

    @Transaction
    suspend fun safeSyncInsert(vararg productStore: ProductStore) {
        deleteAll()
        insert(productStore = productStore)
    }

    @Query("DELETE FROM ProductStore")
    suspend fun deleteAll(): Int
}
