/*
 * Room data access for the Configuration table, which is read back as a single row through
 * getFirst. safeSyncInsert replaces the table's contents inside one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Configuration

@Dao
interface ConfigurationDao {
    /**
     * With no ORDER BY, which row comes back is not fixed when the table holds more than one.
     */
    @Query("SELECT * FROM Configuration LIMIT 1")
    suspend fun getFirst(): Configuration

    @Query("select count(*) from configuration")
    suspend fun getCount() : Int


    /**
     * Without an explicit conflict strategy, Room aborts on a duplicate key. Inside
     * safeSyncInsert, that failure also rolls back the preceding deleteAll.
     */
    @Insert
    suspend fun insert(vararg configurations: Configuration)

    @Update
    suspend fun update(vararg configurations: Configuration) : Int

    @Delete
    suspend fun delete(configuration: Configuration)

    @Query("DELETE FROM Configuration")
    suspend fun deleteAll()

    // deleta todos e reinsere
    @Transaction
    suspend fun safeSyncInsert(configurations: Array<Configuration>) {
        deleteAll()
        insert(*configurations)
    }
}
