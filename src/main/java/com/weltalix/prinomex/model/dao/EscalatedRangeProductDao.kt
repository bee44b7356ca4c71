/*
 * Room access to EscalatedRangeProduct, the quantity ranges of escalated discounts, with CRUD and
 * a date-filtered read per product.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.EscalatedRangeProduct

@Dao
interface EscalatedRangeProductDao {
    @Insert
    suspend fun insert(vararg escalatedRangeProducts: EscalatedRangeProduct)

    @Update
    suspend fun update(vararg escalatedRangeProducts: EscalatedRangeProduct): Int

    @Delete
    suspend fun delete(vararg escalatedRangeProducts: EscalatedRangeProduct)

    @Query("delete from EscalatedRangeProduct")
    suspend fun deleteAll()

    /**
     * Ranges are kept only when their Escalated's startDate to endDate window holds currentDate,
     * inclusive and compared as text, and are sorted by minimumQuantity so the lowest tier comes
     * first.
     */
    @Query(
        """SELECT ESCR.* FROM EscalatedRangeProduct AS ESCR
                INNER JOIN Escalated AS E ON ESCR.escalatedId = E.escalatedId and ESCR.subsidiaryId = E.subsidiaryId
                WHERE :subsidiaryId = ESCR.subsidiaryId and productId = :productId and :currentDate between E.startDate and E.endDate ORDER BY minimumQuantity"""
    )
    suspend fun getList(subsidiaryId: String, productId: String, currentDate: String): List<EscalatedRangeProduct>
}
