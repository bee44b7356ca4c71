/*
 * Room access to the FamilyProduct table through ProductFamily entities: vararg insert, update
 * returning the changed-row count, and deleteAll.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.ProductFamily

@Dao
interface FamilyProductDao {

    @Insert
    suspend fun insert(vararg suggestedProducts: ProductFamily)

    @Update
    suspend fun update(vararg suggestedProducts: ProductFamily): Int

    @Query("DELETE FROM FamilyProduct")
    suspend fun deleteAll()
}
