/*
 * Keeps per-customer progress of each special track and reads it back. That progress covers goal
 * values, sold counts, and the current and next discounts. Rows are written with REPLACE, so a row
 * with an existing key overwrites the stored one. Every read lists its columns explicitly so that
 * currentValue can be rounded to two decimals on the way out. Rows are cleared per customer or all
 * at once.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SpecialPersistence

@Dao
interface SpecialPersistenceDao {

    /**
     * REPLACE deletes a stored row with the same primary key and inserts the new one, so a
     * repeated key does not throw.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(specialPersistence: Array<SpecialPersistence>)

    /**
     * Only rows whose primary key already exists are changed; the others are skipped.
     */
    @Update
    suspend fun update(specialPersistence: Array<SpecialPersistence>)

    /**
     * Rounding happens only in the result: a stored 3.14159 reads back as 3.14. The alias keeps
     * the name currentValue so Room maps it to the model.
     */
    @Query("SELECT specialId, specialName, trackDescription, trackCode, supplier, customerId, minValue, maxValue, round(currentValue,2) as currentValue, minimalValueGoalReached, preRequisitesGoalReached, active, categoryCount, categorySold, familyCount, familySold, restriction, currentDiscount, nextDiscount, trackMinValue, trackMaxValue, accumulatedSoldValue, currentInCartValue, discountEnabled, visible FROM `specialPersistence`")
    suspend fun getAll(): List<SpecialPersistence>

    /**
     * Only rows with visible stored as 1 are returned, which is how Room stores a Boolean true.
     */
    @Query("SELECT specialId, specialName, trackDescription, trackCode, supplier, customerId, minValue, maxValue, round(currentValue,2) as currentValue, minimalValueGoalReached, preRequisitesGoalReached, active, categoryCount, categorySold, familyCount, familySold, restriction, currentDiscount, nextDiscount, trackMinValue, trackMaxValue, accumulatedSoldValue, currentInCartValue, discountEnabled, visible FROM `specialPersistence` WHERE customerId = :customerId AND visible = 1")
    suspend fun getCalculatedVisibleSpecialsByCustomerId(customerId: String): List<SpecialPersistence>

    @Query("SELECT specialId, specialName, trackDescription, trackCode, supplier, customerId, minValue, maxValue, round(currentValue,2) as currentValue, minimalValueGoalReached, preRequisitesGoalReached, active, categoryCount, categorySold, familyCount, familySold, restriction, currentDiscount, nextDiscount, trackMinValue, trackMaxValue, accumulatedSoldValue, currentInCartValue, discountEnabled, visible FROM `specialPersistence` WHERE customerId = :customerId")
    suspend fun getCalculatedSpecialsByCustomerId(customerId: String): List<SpecialPersistence>

    /**
     * Matches on specialId alone; when several customers hold a row for the special, Room returns
     * the first row SQLite yields.
     */
    @Query("SELECT specialId, specialName, trackDescription, trackCode, supplier, customerId, minValue, maxValue, round(currentValue,2) as currentValue, minimalValueGoalReached, preRequisitesGoalReached, active, categoryCount, categorySold, familyCount, familySold, restriction, currentDiscount, nextDiscount, trackMinValue, trackMaxValue, accumulatedSoldValue, currentInCartValue, discountEnabled, visible FROM `specialPersistence` WHERE specialId = :specialId")
    suspend fun getCalculatedSpecialById(specialId: String): SpecialPersistence?

    @Query("SELECT specialId, specialName, trackDescription, trackCode, supplier, customerId, minValue, maxValue, round(currentValue,2) as currentValue, minimalValueGoalReached, preRequisitesGoalReached, active, categoryCount, categorySold, familyCount, familySold, restriction, currentDiscount, nextDiscount, trackMinValue, trackMaxValue, accumulatedSoldValue, currentInCartValue, discountEnabled, visible FROM `specialPersistence` WHERE specialId = :specialId AND customerId = :customerId")
    suspend fun getCalculatedSpecialByIdAndCustomer(
        specialId: String,
        customerId: String,
    ): SpecialPersistence?

    @Query("DELETE FROM `specialPersistence` WHERE customerId = :customerId")
    suspend fun deleteCalculatedSpecialsByCustomerId(customerId: String)

    /**
     * Clears every customer's rows, unlike deleteCalculatedSpecialsByCustomerId.
     */
    @Query("DELETE FROM `specialPersistence`")
    suspend fun deleteAll()
}
