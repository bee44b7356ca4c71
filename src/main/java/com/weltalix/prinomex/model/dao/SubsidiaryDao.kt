/*
 * Room access to the subsidiary table: bulk insert, update and delete, a full listing, and reads
 * of one subsidiary's whole row or only its supervisor_id.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.model.Subsidiary

@Dao
interface SubsidiaryDao {

    /**
     * Existing keys are skipped, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(subsidiaries: Array<Subsidiary>)

    @Delete
    suspend fun delete(subsidiaries: Array<Subsidiary>)

    @Update
    suspend fun update(subsidiaries: Array<Subsidiary>): Int

    @Query("DELETE FROM subsidiary")
    suspend fun deleteAll()

    /**
     * Returns every subsidiary, with no filter or order.
     */
    @Query("SELECT * FROM subsidiary")
    suspend fun getAll(): MutableList<Subsidiary>

    @Transaction
    @Query("SELECT * FROM subsidiary WHERE subsidiary_id = :subsidiaryId")
    suspend fun getUserSubsidiaryPermission(subsidiaryId: String): Subsidiary

    /**
     * Null when no subsidiary matches or when its supervisor_id is null.
     */
    @Query("SELECT supervisor_id FROM subsidiary WHERE subsidiary_id = :subsidiaryId")
    suspend fun getUserSupervisorId(subsidiaryId: String): String?

}
