/*
 * Keeps, through Room, the list of clients that have a restricted mix in a subsidiary. It offers
 * single-row edits and a full replace for syncs.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.RestrictedMixClient

@Dao
interface RestrictedMixClientDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg restrictedMixClients: RestrictedMixClient)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg restrictedMixClients: RestrictedMixClient): Int

    @Delete
    suspend fun delete(vararg restrictedMixClients: RestrictedMixClient)

    @Query("DELETE FROM RestrictedMixClient")
    suspend fun deleteAll()

    /**
     * Deletes every row, then inserts the given ones, inside one transaction, so a failing insert
     * rolls the delete back. Called with no arguments, it leaves the table empty.
     */
    @Transaction
    suspend fun safeSyncInsert(vararg restrictedMixClients: RestrictedMixClient) {
        deleteAll()
        insert(*restrictedMixClients)
    }

    @Query("SELECT * FROM RestrictedMixClient WHERE subsidiaryId = :subsidiaryId")
    suspend fun getAll(subsidiaryId: String): List<RestrictedMixClient>

    @Query("SELECT * FROM RestrictedMixClient WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun get(subsidiaryId: String, clientId: String): RestrictedMixClient

    /**
     * Yields the number of matching rows: 0 means the client has no restricted mix, and any value
     * above 0 means it has one.
     */
    @Query("SELECT COUNT(*) FROM RestrictedMixClient WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun getClientHasRestrictedMix(subsidiaryId: String, clientId: String): Int

}
