package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SpecialTrack

/**
 * Room DAO for SpecialTrack.
 */
@Dao
interface SpecialTrackDao {

    @Query("SELECT * from SpecialTrack")
    suspend fun getAll(): List<SpecialTrack>

    @Transaction
    suspend fun safeSyncInsert(specialTracks: Array<SpecialTrack>){
        deleteAll()
        insert(*specialTracks)
    }

    /**
     * CURRENT_DATE is SQLite's UTC date in yyyy-MM-dd format, so the special's stored dates must
     * use that format and the day changes at UTC midnight. Passing '%' for specialId matches any
     * special. Only the first matching row is returned.
     */
    @Query("SELECT TRS.* FROM SpecialTrack AS TRS INNER JOIN Special AS S ON S.code = TRS.code INNER JOIN SpecialCustomer AS CUS ON CUS.code = TRS.code AND CUS.trackCode = TRS.trackCode WHERE S.subsidiaryId LIKE :subsidiaryId AND S.startDate <= CURRENT_DATE AND S.endDate >= CURRENT_DATE AND CUS.customer LIKE :customerId AND TRS.code LIKE :specialId LIMIT 1")
    suspend fun getCurrentSpecialTrackByCustomer(subsidiaryId: String, customerId: String, specialId: String): SpecialTrack?

    @Query("SELECT COUNT(SP.product) FROM SpecialProduct AS SP INNER JOIN Special AS S ON S.code = SP.code WHERE SP.code = :specialId AND SP.trackCode = :trackCode AND S.subsidiaryId = :subsidiaryId")
    suspend fun getSpecialTrackProductCount(specialId: String, trackCode: String, subsidiaryId: String): Int

    @Update
    suspend fun update(vararg specialTracks: SpecialTrack): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg specialTracks: SpecialTrack)

    @Delete
    suspend fun delete(specialTracks: Array<SpecialTrack>)

    @Query("DELETE FROM SpecialTrack")
    suspend fun deleteAll()
}
