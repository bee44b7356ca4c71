/*
 * Room access to the ProductEntryAndExit table: a read filtered by subsidiary, plain insert,
 * update and delete, and a full replace for syncing. safeSyncInsert empties the table and refills
 * it inside one transaction, so a failed insert rolls back the delete too.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ProductEntryAndExit

@Dao
interface ProductEntryAndExitDao {

    /**
     * IN with a single bound id works as an equality match on subsidiaryId.
     */
    @Query("SELECT * FROM ProductEntryAndExit WHERE subsidiaryId IN(:subsidiaryId)")
    suspend fun getList(subsidiaryId: String): List<ProductEntryAndExit>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg productEntryAndExit: ProductEntryAndExit)

    @Update
    suspend fun update(vararg productEntryAndExit: ProductEntryAndExit): Int

    @Delete
    suspend fun delete(vararg productEntryAndExit: ProductEntryAndExit)

    @Transaction
    suspend fun safeSyncInsert(vararg productEntryAndExit: ProductEntryAndExit){
        deleteAll()
        // Forwards the whole received array, so every row passed in is inserted after the wipe.
        insert(productEntryAndExit = productEntryAndExit)
    }

    @Query("DELETE FROM ProductEntryAndExit")
    suspend fun deleteAll(): Int
}
