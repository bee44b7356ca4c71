/*
 * Stores the industry groups, each a SpecialFamilySupplier row, that the special catalog queries
 * join against; sync replaces the whole table in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SpecialFamilySupplier

/**
 * Room DAO for SpecialFamilySupplier.
 */
@Dao
interface SpecialFamilySupplierDao {
    /**
     * Returns the number of rows matched by primary key and changed.
     */
    @Update
    suspend fun update(specialFamilySupplier: Array<SpecialFamilySupplier>): Int

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(vararg specialFamilySupplier: SpecialFamilySupplier)

    /**
     * If the insert throws, the delete is rolled back and the earlier rows remain.
     */
    @Transaction
    suspend fun safeSyncInsert(specialFamilySupplier: Array<SpecialFamilySupplier>) {
        deleteAll()
        insert(*specialFamilySupplier)
    }

    @Query("DELETE FROM SpecialFamilySupplier")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(specialFamilySupplier: Array<SpecialFamilySupplier>)

    @Query("""SELECT * FROM SpecialFamilySupplier""")
    suspend fun getAll(): List<SpecialFamilySupplier>
}
