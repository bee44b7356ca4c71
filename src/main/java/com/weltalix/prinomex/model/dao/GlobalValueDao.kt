/*
 * Treats globalvalue as one record with valueId 1 that holds dateLastSync and the selected client
 * and subsidiary. The targeted updates return 0 while that row is missing, and insert,
 * clearDateSync, delete and deleteAll block the calling thread.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.GlobalValue

@Dao
interface GlobalValueDao {
    @Insert
    fun insert(vararg globalValues: GlobalValue)

    @Update
    suspend fun update(globalValue: GlobalValue?): Int

    @Query("UPDATE globalvalue SET dateLastSync = NULL WHERE valueId = 1")
    fun clearDateSync()

    @Query("select * from globalvalue where valueId = 1")
    suspend fun getFirst(): GlobalValue?

    @Delete
    fun delete(globalValue: GlobalValue)

    @Query("delete from globalvalue")
    fun deleteAll()

    @Query("select count(*) from globalvalue")
    suspend fun count(): Int

    @Query("UPDATE globalvalue SET selectedClientId = :clientId WHERE valueId = 1")
    suspend fun updateSelectClient(clientId: String): Int

    @Query("UPDATE globalvalue SET selectedSubsidiaryId = :subsidiaryId WHERE valueId = 1")
    suspend fun updateSelectCompanyId(subsidiaryId: String): Int
}
