/*
 * Room data access for the importantproductclient table: bulk insert, update and delete, a
 * transactional full resync, and lookups scoped by subsidiary and then by client or product. Every
 * lookup returns a list, which is empty when nothing matches.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ImportantProductClient

@Dao
interface ImportantProductClientDao {

    @Query("SELECT * FROM importantproductclient")
    suspend fun getImportantProductClient(): List<ImportantProductClient>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(importantProductClient: Array<ImportantProductClient>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(importantProductClient: List<ImportantProductClient>)

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM importantproductclient")
    suspend fun deleteAll(): Int

    // Resets the table's autoincrement counter
    @Query("DELETE FROM sqlite_sequence WHERE name = 'importantproductclient'")
    suspend fun deleteAutoIncrement()

    @Transaction
    suspend fun safeSyncInsert(importantProductClient: Array<ImportantProductClient>) {
        // Clearing the sqlite_sequence entry restarts autoincrement ids after the resync.
        // deleteAll then empties the table and insert writes the new array, all inside one
        // transaction, so a failure rolls every step back.
        this.deleteAutoIncrement()
        this.deleteAll()
        this.insert(importantProductClient)
    }

    @Delete
    suspend fun delete(importantProductClient: Array<ImportantProductClient>)

    /**
     * Returns the number of rows updated; entries with no matching key are skipped rather than
     * inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(importantProductClient: Array<ImportantProductClient>): Int

    @Query("SELECT * FROM importantproductclient WHERE subsidiaryId = :subsidiaryId")
    suspend fun getImportantProductClientBySubsidiaryId(subsidiaryId: String): List<ImportantProductClient>

    @Query("SELECT * FROM importantproductclient WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun getImportantProductClientByClientId(subsidiaryId: String, clientId: String): List<ImportantProductClient>

    @Query("SELECT * FROM importantproductclient WHERE subsidiaryId = :subsidiaryId AND productId = :productId")
    suspend fun getImportantProductClientByProductId(subsidiaryId: String, productId: String): List<ImportantProductClient>
}
