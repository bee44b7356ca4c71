package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SubGroupStore

@Dao
interface SubGroupStoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg subGroupStore: SubGroupStore)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg subGroupStore: SubGroupStore): Int

    @Delete
    suspend fun delete(vararg subGroupStore: SubGroupStore)

    @Query("DELETE FROM SubGroupStore")
    suspend fun deleteAll(): Int

    @Transaction
    suspend fun safeSyncInsert(vararg subGroupStore: SubGroupStore) {
        // The delete count is discarded; the delete and insert commit together or roll back
        // together.
        deleteAll()
        insert(*subGroupStore)
    }

    /**
     * Subgroups are sorted by description for display, limited to one group store within one
     * subsidiary.
     */
    @Query("SELECT * FROM SubGroupStore WHERE groupStoreId = :groupStoreId AND subsidiaryId = :subsidiaryId ORDER BY description ASC")
    suspend fun getList(groupStoreId: String, subsidiaryId: String): List<SubGroupStore>

}
