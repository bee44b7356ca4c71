/*
 * Holds the links between industry group codes and products that the special catalog queries use
 * to find industry products; sync replaces every link at once.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SpecialFamilySupplierProduct

/**
 * Room DAO for SpecialFamilySupplierProduct.
 */
@Dao
interface SpecialFamilySupplierProductDao {
    @Update
    suspend fun update(specialFamilySupplierProduct: Array<SpecialFamilySupplierProduct>): Int

    /**
     * A key that is already stored, or repeated in the arguments, throws rather than overwriting.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(vararg specialFamilySupplierProduct: SpecialFamilySupplierProduct)

    /**
     * Clear and reinsert run in one transaction, so a clash under ABORT restores the old links.
     */
    @Transaction
    suspend fun safeSyncInsert(specialFamilySupplierProduct: Array<SpecialFamilySupplierProduct>) {
        deleteAll()
        insert(*specialFamilySupplierProduct)
    }

    @Query("DELETE FROM SpecialFamilySupplierProduct")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(specialFamilySupplierProduct: Array<SpecialFamilySupplierProduct>)

    @Query("""SELECT * FROM SpecialFamilySupplierProduct""")
    suspend fun getAll(): List<SpecialFamilySupplierProduct>
}
