/*
 * Room access to the AppParams table: lookup of one row by keyId, full reads, and insert, update
 * and delete. The reads and update suspend, while insert, delete and deleteAll run on the calling
 * thread and block it until the database work ends.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.AppParams

@Dao
interface AppParamsDao {
    /**
     * Null when no row has this keyId.
     */
    @Query("select * from AppParams where keyId == :keyId")
    suspend fun get(keyId: String): AppParams?

    @Query("select * from AppParams")
    suspend fun getAll(): List<AppParams>

    @Insert
    fun insert(vararg appParams: AppParams)

    @Update
    suspend fun update(appParams: AppParams): Int

    @Delete
    fun delete(appParams: AppParams)

    @Query("delete from AppParams")
    fun deleteAll()
}
