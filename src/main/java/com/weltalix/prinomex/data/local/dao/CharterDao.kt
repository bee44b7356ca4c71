/*
 * Room DAO for the charter table. It lists charters for a client or a subsidiary and splits them
 * into late, open and settled sets by balance and delayedDays. During sync it replaces the whole
 * table in one transaction. The two ranked queries compute a type column (3 late, 2 open, 1 paid)
 * and sort on it descending, so late charters come first.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Charter

@Suppress("AndroidUnresolvedRoomSqlReference")
@Dao
public interface CharterDao {

    /**
     * Rows with an empty subsidiaryId match every subsidiary. Late and open charters sort by
     * expiringDate ascending and paid ones by expiringDate descending. Each CASE yields NULL for
     * the other group, so only one key varies within a type. Example: balance 50 with delayedDays
     * 3 gives type 3, and balance 0 gives type 1.
     */
    @Query("SELECT CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ THEN 3 WHEN (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN 2 ELSE 1/* PAGO */ END type, charter.* FROM charter WHERE (subsidiaryId = '' OR subsidiaryId = :subsidiaryId) AND clientId = :clientId ORDER BY type DESC, CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN expiringDate ELSE NULL END, CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN NULL ELSE expiringDate END DESC")
    public suspend fun getByClientId(
        clientId: String,
        subsidiaryId: String
    ): List<Charter>

    @Query("SELECT * FROM Charter WHERE charterBalance > 0 AND delayedDays > 0")
    public suspend fun getTheListOfLateLettersFromClients(): List<Charter>

    @Query("SELECT * FROM Charter WHERE charterBalance > 0 AND delayedDays <= 0")
    public suspend fun getListOfOpenChartersTheClients(): List<Charter>

    /**
     * This also requires delayedDays <= 0, so a zero-balance charter with positive delayedDays
     * falls into none of the three lists.
     */
    @Query("SELECT * FROM Charter WHERE charterBalance <= 0 AND delayedDays <= 0")
    public suspend fun getListOfChartersDownloadedFromTheClients(): List<Charter>

    @Update
    public suspend fun update(vararg charters: Charter): Int

    @Query("SELECT * FROM Charter WHERE clientId = :clientId")
    public suspend fun getByClientId(clientId: String): List<Charter>

    /**
     * Same ranking and ordering as the client query, applied to every client of the subsidiary.
     */
    @Query("SELECT CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ THEN 3 WHEN (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN 2 ELSE 1/* PAGO */ END type, charter.* FROM charter WHERE (subsidiaryId = '' OR subsidiaryId = :subsidiaryId) ORDER BY type DESC, CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN expiringDate ELSE NULL END, CASE WHEN (charterBalance > 0 AND delayedDays > 0) /* ATRASADO */ OR (charterBalance > 0 AND delayedDays <= 0) /* ABERTO */ THEN NULL ELSE expiringDate END DESC")
    public suspend fun getAll(
        subsidiaryId: String,
    ): List<Charter>

    @Query("DELETE from charter")
    public suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insert(vararg charters: Charter)

    @Delete
    public suspend fun delete(vararg charters: Charter)

    /**
     * Delete and insert share one transaction. The table ends up holding exactly the given array,
     * or keeps its old rows if the insert fails.
     */
    @Transaction
    public suspend fun safeSyncInsert(charters: Array<Charter>) {
        deleteAll()
        insert(*charters)
    }
}
