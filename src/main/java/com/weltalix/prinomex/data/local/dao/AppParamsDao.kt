package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.AppParams

@Dao
interface AppParamsDao {

    @Update
    suspend fun update(appParams: AppParams): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg appParams: AppParams)

    @Query("DELETE from appParams")
    suspend fun deleteAll()

    @Delete
    fun delete(appParams: AppParams)

    /**
     * Every existing row is removed before the new set is written, so parameters missing from the
     * array don't survive a sync. The two calls run in one transaction, so a failed insert
     * rolls the delete back.
     */
    @Transaction
    suspend fun safeSyncInsert(appParams: Array<AppParams>) {
        deleteAll()
        insert(*appParams)
    }

    @Query("SELECT * from appParams")
    suspend fun getAll(): List<AppParams>

    /**
     * LIMIT 1 makes the result a single row or null when the key is absent.
     */
    @Query("SELECT * from appParams where keyId = :keyId LIMIT 1")
    suspend fun get(keyId: String): AppParams?
}
