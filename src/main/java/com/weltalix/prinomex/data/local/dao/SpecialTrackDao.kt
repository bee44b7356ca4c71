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
 * Room DAO for special_track_table.
 */
@Dao
interface SpecialTrackDao {

    @Query("SELECT * from special_track_table")
    suspend fun getAll(): List<SpecialTrack>

    @Transaction
    suspend fun safeSyncInsert(specialTracks: Array<SpecialTrack>){
        deleteAll()
        insert(*specialTracks)
    }

    /**
     * CURRENT_DATE is SQLite's UTC date in yyyy-MM-dd format, so stored dates must use that format
     * and the day changes at UTC midnight. Passing '%' for specialId matches any track. Only the
     * first matching row is returned.
     */
    @Query("SELECT trs.* FROM special_track_table as trs INNER JOIN special_customer_table as cus ON trs.id_special = cus.special_id WHERE capacity_id like :subsidiaryId and (trs.start_date <= CURRENT_DATE and trs.end_date >= CURRENT_DATE) And (cus.id_special like '%' or cus.id_special like trs.id_special) and (cus.customer_id like '%' or cus.customer_id like :customerId) and (:specialId like '%' or :specialId like trs.id_special)")
    suspend fun getCurrentSpecialTrackByCustomer(subsidiaryId: String, customerId: String, specialId: String): SpecialTrack?

    @Query("SELECT count (product_id) FROM special_product_table WHERE special_id = :specialId and track_id = :trackCode and subsidiary_id = :subsidiaryId")
    suspend fun getSpecialTrackProductCount(specialId: String, trackCode: String, subsidiaryId: String): Int

    @Update
    suspend fun update(vararg specialTracks: SpecialTrack): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg specialTracks: SpecialTrack)

    @Delete
    suspend fun delete(specialTracks: Array<SpecialTrack>)

    @Query("DELETE FROM special_track_table")
    suspend fun deleteAll()
}
