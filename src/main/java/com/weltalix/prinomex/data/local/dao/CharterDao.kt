package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Charter

@Suppress("AndroidUnresolvedRoomSqlReference")
@Dao
public interface CharterDao {

    @Query("SELECT * from charter where clientId = :clientId and subsidiaryId = :subsidiaryId ORDER by expiringDate ASC")
    public suspend fun getByClientId(
        clientId: String,
        subsidiaryId: String
    ): List<Charter>

    /**
     * date('now') is evaluated by SQLite in UTC, so this comparison only works while expiringDate
     * is stored as a text date in the same format.
     */
    @Query("SELECT * FROM charter where charter.expiringDate < date('now')")
    public suspend fun getTheListOfLateLettersFromClients(): List<Charter>

    /**
     * Open: a balance is left and it is not overdue. Downloaded: nothing is left and it was not
     * overdue.
     */
    @Query("SELECT * FROM charter WHERE charterBalance > 0 AND delayedDays <= 0")
    public suspend fun getListOfOpenChartersTheClients(): List<Charter>

    @Query("SELECT * FROM charter WHERE charterBalance <= 0 AND delayedDays <= 0")
    public suspend fun getListOfChartersDownloadedFromTheClients(): List<Charter>

    @Update
    public suspend fun update(vararg charters: Charter): Int

    @Query("SELECT * from charter where clientId = :clientId order by expiringDate asc")
    public suspend fun getByClientId(clientId: String): List<Charter>

    @Query("SELECT * from charter where subsidiaryId = :subsidiaryId ORDER by expiringDate ASC")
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
     * The table is cleared before inserting, so the result mirrors the array exactly; an empty
     * array leaves the table empty.
     */
    public suspend fun safeSyncInsert(charters: Array<Charter>) {
        deleteAll()
        insert(*charters)
    }
}
