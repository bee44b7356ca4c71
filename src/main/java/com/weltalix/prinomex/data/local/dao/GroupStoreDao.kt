/*
 * Room access to GroupStore rows, scoped by subsidiaryId and listed by groupStoreId.
 * existsStoreVision reports how many store groups a subsidiary has. safeSyncInsert swaps the whole
 * table in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.GroupStore

@Dao
interface GroupStoreDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg groupStore: GroupStore)

    /**
     * Rows are matched by primary key, and the result counts only the rows actually changed, so
     * unknown keys add nothing.
     */
    @Update
    suspend fun update(groupStore: Array<GroupStore>): Int

    @Delete
    suspend fun delete(groupStore: Array<GroupStore>)

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM GroupStore")
    suspend fun deleteAll(): Int

    @Query("select * from GroupStore where subsidiaryId = :subsidiaryId order by groupStoreId")
    suspend fun getList(subsidiaryId: String): List<GroupStore>

    @Query("select description from GroupStore where subsidiaryId = :subsidiaryId and groupStoreId = :groupStoreId")
    suspend fun getGroupStoreName(groupStoreId: String, subsidiaryId: String): String

    /**
     * Returns a count rather than a boolean; any value above zero means the subsidiary has store
     * groups to show.
     */
    @Query("select count(groupStoreId) from GroupStore where subsidiaryId = :subsidiaryId")
    suspend fun existsStoreVision(subsidiaryId: String): Int

    /**
     * deleteAll's count is dropped here, and the transaction makes the clear and refill
     * all-or-nothing.
     */
    @Transaction
    suspend fun safeSyncInsert(groupStore: Array<GroupStore>) {
        deleteAll()
        insert(*groupStore)
    }
}
