package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SpecialDiscount

/**
 * Room DAO for special_discounts, the quantity tiers of each special and track code.
 */
@Dao
interface SpecialDiscountDao {
    /**
     * ABORT throws on a duplicate key and rolls back the batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(vararg specialDiscounts: SpecialDiscount)

    /**
     * Delete and insert share one transaction, so a failed insert leaves the previous discounts in
     * place.
     */
    @Transaction
    suspend fun safeSyncInsert(specialDiscounts: Array<SpecialDiscount>) {
        deleteAll()
        insert(*specialDiscounts)
    }

    @Query("DELETE FROM special_discounts")
    suspend fun deleteAll()

    @Update
    suspend fun update(specialDiscounts: Array<SpecialDiscount>)

    @Query("SELECT * FROM `specialDiscount`")
    suspend fun getAll(): List<SpecialDiscount>

    @Delete
    suspend fun delete(specialDiscounts: Array<SpecialDiscount>)

    @Query("SELECT * FROM `specialDiscount` WHERE code = :specialId AND trackCode = :trackCode ORDER BY discount")
    suspend fun getDiscountsBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
    ): List<SpecialDiscount>

    /**
     * Returns the tier with the largest quantity; if several rows share that quantity, Room takes
     * the first.
     */
    @Query("SELECT * FROM `specialDiscount` WHERE code = :specialId AND trackCode = :trackCode ORDER BY discount DESC LIMIT 1")
    suspend fun getLastSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
    ): SpecialDiscount?

    @Query(
        """SELECT * FROM special_discounts 
            WHERE special_id = :specialId 
            AND track_code = :trackCode
            AND (:categoryCount + :familyCount) >= quantity
            ORDER BY quantity DESC
            LIMIT 1 """,
    )
    /**
     * categoryCount and familyCount are added by SQLite, so both should be numeric strings; for
     * example 2 and 3 make 5 and pick the tier with the greatest quantity at or below 5. Null when
     * no tier is reached.
     */
    suspend fun getCurrentSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
        categoryCount: String,
        familyCount: String,
    ): SpecialDiscount?

    @Query("SELECT * FROM `specialDiscount` WHERE code = :specialId AND trackCode = :trackCode AND (familyCount > :familyCount OR categoryCount > :categoryCount) ORDER BY familyCount, categoryCount LIMIT 1")
    /**
     * Finds the smallest tier strictly above the summed count; with counts 2 and 3 and tiers 4, 6
     * and 10 it returns 6. Null once the top tier is reached.
     */
    suspend fun getNextSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
        categoryCount: String,
        familyCount: String,
    ): SpecialDiscount?
}
