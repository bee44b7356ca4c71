/*
 * Room DAO for PixData. Inserts replace rows on conflict, and lookups match literal Portuguese
 * status strings. updateStatus rewrites the status and last-check time by txid and returns the
 * number of rows changed.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalix.prinomex.domain.model.PixData

@Dao
interface PixDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg pixData: PixData)

    /**
     * Matches only the stored text 'ATIVA'; expiry is not checked, so rows past dateExpirationTime
     * are included.
     */
    @Query("SELECT * FROM PixData WHERE status = 'ATIVA'")
    fun getAllActive(): List<PixData>

    /**
     * Returns at most one non-'CONCLUIDA' record for the order. The overload adds
     * dateExpirationTime > date to skip expired rows.
     */
    @Query("SELECT * FROM PixData WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND clientId = :clientId AND status <> 'CONCLUIDA' LIMIT 1")
    fun findInChecked(clientId: String, subsidiaryId: String, orderId: String): PixData?

    @Query("SELECT * FROM PixData WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND clientId = :clientId AND status <> 'CONCLUIDA' AND dateExpirationTime > :date LIMIT 1")
    fun findInChecked(
        clientId: String,
        subsidiaryId: String,
        orderId: String,
        date: Long
    ): PixData?

    @Query("UPDATE PixData SET status = :status, lastCheckDate = :lastDateCheck WHERE txid= :txid")
    fun updateStatus(status: String, txid: String, lastDateCheck: Long): Int
}
