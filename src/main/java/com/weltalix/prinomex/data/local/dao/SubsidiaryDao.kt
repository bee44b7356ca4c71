/*
 * Keeps the subsidiaries through Room, replaced wholesale on sync, and reads them either all at
 * once or one at a time by subsidiaryId.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Subsidiary

@Dao
interface SubsidiaryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg subsidiaries: Subsidiary)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg subsidiaries: Subsidiary): Int

    @Delete
    suspend fun delete(vararg subsidiaries: Subsidiary)

    @Query("DELETE FROM Subsidiary")
    suspend fun deleteAll()

    /**
     * Clears and refills the table in one transaction, so a failing insert keeps the old rows.
     */
    @Transaction
    suspend fun safeSyncInsert(vararg subsidiaries: Subsidiary) {
        deleteAll()
        insert(*subsidiaries)
    }

    /**
     * Sorted by subsidiaryId, so callers get a stable order.
     */
    @Query("SELECT * FROM Subsidiary ORDER BY subsidiaryId ASC")
    suspend fun getAll(): List<Subsidiary>

    /**
     * Returns null when no subsidiary has this id, so callers must handle the missing case.
     */
    @Query("SELECT * FROM Subsidiary WHERE subsidiaryId = :subsidiaryId")
    suspend fun getUserSubsidiaryPermission(subsidiaryId: String): Subsidiary?

    @Query("SELECT supervisor FROM Subsidiary WHERE subsidiaryId = :subsidiaryId")
    suspend fun getUserSupervisorId(subsidiaryId: String): String?

}
