/*
 * Room access to the configuration table, read as a single record through getFirst and checked for
 * presence through getCount, with insert, update and delete.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.Configuration

@Dao
interface ConfigurationDao {
    @Insert
    suspend fun insert(vararg configurations: Configuration)

    @Update
    suspend fun update(vararg configurations: Configuration): Int

    @Delete
    suspend fun delete(configuration: Configuration)

    /**
     * Without ORDER BY or LIMIT, Room returns the first row SQLite yields, or null on an empty
     * table.
     */
    @Query("select * from configuration")
    suspend fun getFirst(): Configuration?

    @Query("DELETE FROM configuration")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM configuration")
    suspend fun getCount(): Int
}
