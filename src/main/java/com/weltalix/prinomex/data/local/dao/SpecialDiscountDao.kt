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

    @Query("DELETE FROM `specialDiscount`")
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
     * Returns the tier with the largest discount; if several rows share that discount, Room takes
     * the first.
     */
    @Query("SELECT * FROM `specialDiscount` WHERE code = :specialId AND trackCode = :trackCode ORDER BY discount DESC LIMIT 1")
    suspend fun getLastSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
    ): SpecialDiscount?

    @Query("SELECT * FROM `specialDiscount` WHERE code = :specialId AND trackCode = :trackCode AND (familyCount = :familyCount OR categoryCount = :categoryCount) ORDER BY discount")
    /**
     * The tier whose family or category count equals the given one; null when none does.
     */
    suspend fun getCurrentSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
        categoryCount: String,
        familyCount: String,
    ): SpecialDiscount?

    @Query("SELECT * FROM `specialDiscount` WHERE code = :specialId AND trackCode = :trackCode AND (familyCount > :familyCount OR categoryCount > :categoryCount) ORDER BY familyCount, categoryCount LIMIT 1")
    /**
     * Finds the smallest tier whose family or category count is strictly above the given one;
     * null once the top tier is reached.
     */
    suspend fun getNextSpecialDiscountBySpecialIdAndTrackCode(
        specialId: String,
        trackCode: String,
        categoryCount: String,
        familyCount: String,
    ): SpecialDiscount?
}
