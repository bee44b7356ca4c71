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

    @Query("SELECT * from charter where clientId = :clientId and subsidiaryId = :subsidiaryId ORDER by dueDate ASC")
    public suspend fun getByClientId(
        clientId: String,
        subsidiaryId: String
    ): List<Charter>

    /**
     * date('now') is evaluated by SQLite in UTC, so this comparison only works while dueDate is
     * stored as a text date in the same format.
     */
    @Query("SELECT * FROM charter where charter.dueDate < date('now')")
    public suspend fun getTheListOfLateLettersFromClients(): List<Charter>

    /**
     * The open flag is stored as the text 'S' or 'N'; rows holding any other value match neither
     * query.
     */
    @Query("SELECT * FROM charter WHERE charter.open IS 'S' ")
    public suspend fun getListOfOpenChartersTheClients(): List<Charter>

    @Query("SELECT * FROM charter WHERE charter.open IS 'N' ")
    public suspend fun getListOfChartersDownloadedFromTheClients(): List<Charter>

    @Update
    public suspend fun update(vararg charters: Charter): Int

    @Query("SELECT * from charter where clientId = :clientId order by dueDate asc")
    public suspend fun getByClientId(clientId: String): List<Charter>

    @Query("SELECT * from charter where subsidiaryId = :subsidiaryId ORDER by dueDate ASC")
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
