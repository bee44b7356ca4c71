/*
 * Room access to restrict_mix_client, whose rows tie a client to a subsidiary, with every read
 * scoped by subsidiary_id. The existence check wraps the lookup in EXISTS, so it yields 1 when any
 * row matches and 0 otherwise, never a row count.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.model.RestrictedMixClient

@Dao
interface RestrictedMixClientDao {

    /**
     * Rows whose key already exists are skipped rather than overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(restrictedMixClients: Array<RestrictedMixClient>)

    @Delete
    suspend fun delete(restrictedMixClients: Array<RestrictedMixClient>)

    /**
     * Rows are matched by primary key, and the result is how many were changed.
     */
    @Update
    suspend fun update(restrictedMixClients: Array<RestrictedMixClient>): Int

    @Query("DELETE FROM restrict_mix_client")
    suspend fun deleteAll()

    @Query("SELECT * FROM restrict_mix_client WHERE subsidiary_id = :subsidiaryId")
    suspend fun getAll(subsidiaryId: String): List<RestrictedMixClient>

    /**
     * Returns null when the client has no row under this subsidiary.
     */
    @Transaction
    @Query("SELECT * FROM restrict_mix_client WHERE subsidiary_id = :subsidiaryId AND client_id = :clientId")
    suspend fun get(subsidiaryId: String, clientId: String): RestrictedMixClient?

    @Query("""SELECT EXISTS (SELECT * FROM restrict_mix_client WHERE subsidiary_id = :subsidiaryId  AND client_id = :clientId)""")
    suspend fun getClientHasRestrictedMix(subsidiaryId: String, clientId: String): Int
}
