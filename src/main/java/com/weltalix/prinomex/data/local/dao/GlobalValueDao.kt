package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.GlobalValue

@Dao
interface GlobalValueDao {
    /**
     * Not suspend, unlike update, so it blocks the calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg globalValues: GlobalValue)

    @Update
    suspend fun update(globalValue: GlobalValue): Int

    @Delete
    fun delete(globalValue: GlobalValue)

    @Query("Select count(*) from GlobalValue")
    suspend fun count(): Int

    /**
     * The non-null return type means an empty table fails instead of yielding null, so callers can
     * check count() first.
     */
    @Query("Select * from GlobalValue limit 1")
    suspend fun getFirst(): GlobalValue

    /**
     * No WHERE clause, so every row is updated; the returned count is the number of rows changed.
     */
    @Query("Update GlobalValue set selectedCompany = :subsidiaryId")
    suspend fun updateSelectCompanyId(subsidiaryId: String): Int

    @Query("Update GlobalValue set selectedClientId = :clientId")
    suspend fun updateSelectClient(clientId: String): Int

    @Query("Select selectedClientId from GlobalValue limit 1")
    suspend fun getSelectedClientId(): String

    @Query("DELETE FROM GlobalValue")
    fun deleteAll()

    /**
     * Clears the previous user's subsidiary, client and sync state, and keeps the row.
     */
    @Query("UPDATE GlobalValue SET selectedCompany = '', selectedClientId = '', fullSyncDone = 0, lastPartialSync = '', lastFullSync = '', useGzip = 1")
    fun deleteDataToReferenceOldUser()

    @Query("UPDATE GlobalValue SET fullSyncDone = 0, lastPartialSync = '', lastFullSync = ''")
    suspend fun clearDateSync()

    /**
     * The delete and insert share one transaction, so the single settings row is never missing
     * between them.
     */
    @Transaction
    suspend fun safeSyncInsert(globalValues: Array<GlobalValue>) {
        deleteAll()
        insert(*globalValues)
    }
}
