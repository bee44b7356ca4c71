/*
 * Room data access for the quantity ranges and discounts of escalated entries. One getList
 * overload joins through Escalated and EscalatedProduct to find the ranges that apply to a product
 * on a date. The other two read ranges directly by escalated id. safeSyncInsert replaces the table
 * inside one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct

@Dao
interface EscalatedRangeProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg escalatedRangeProducts: EscalatedRangeProduct)

    @Update
    suspend fun update(vararg escalatedRangeProducts: EscalatedRangeProduct): Int

    @Delete
    suspend fun delete(vararg escalatedRangeProducts: EscalatedRangeProduct)

    @Query("DELETE FROM escalatedrangeproduct")
    suspend fun deleteAll()

    /**
     * The subquery picks the highest escalatedId among the product's entries valid on currentDate,
     * so only that entry's ranges are returned even when several entries overlap. Dates and ids
     * are compared as text: "9" sorts above "10", and date strings need a sortable format. With no
     * ORDER BY, the ranges come back in no fixed order, and an empty list means no entry is valid.
     */
    @Query("SELECT EscRange.subsidiaryId, EscRange.escalatedId, EscRange.sequenceId, EscRange.range, EscRange.discount FROM Escalated Esc INNER JOIN EscalatedProduct EscPrd ON Esc.subsidiaryId=EscPrd.subsidiaryId and Esc.EscalatedId=EscPrd.EscalatedId INNER JOIN EscalatedRangeProduct EscRange ON Esc.subsidiaryId=EscRange.subsidiaryId and Esc.EscalatedId=EscRange.EscalatedId WHERE Esc.subsidiaryId= :subsidiaryId and Esc.ValidStartDate <= :currentDate and Esc.ValidEndDate >= :currentDate and EscPrd.productId = :productId and EscRange.escalatedId = (select max(SubPrd.escalatedId) From EscalatedProduct SubPrd INNER JOIN Escalated SubEsc ON SubEsc.subsidiaryId=SubPrd.subsidiaryId and SubEsc.EscalatedId=SubPrd.EscalatedId where SubPrd.productId = :productId and SubPrd.subsidiaryId = :subsidiaryId and SubEsc.ValidStartDate <= :currentDate and SubEsc.ValidEndDate >= :currentDate)")
    suspend fun getList(
        subsidiaryId: String,
        productId: String,
        currentDate: String
    ): List<EscalatedRangeProduct>

    /**
     * Each id in escalatedIdList becomes its own bind argument. An empty list returns no rows, and
     * the rows are not ordered by range.
     */
    @Query("SELECT EscRange.subsidiaryId, EscRange.escalatedId, EscRange.sequenceId, EscRange.range, EscRange.discount FROM EscalatedRangeProduct EscRange WHERE EscRange.subsidiaryId= :subsidiaryId AND EscRange.escalatedId IN (:escalatedIdList)")
    suspend fun getList(
        subsidiaryId: String,
        escalatedIdList: List<String>
    ): List<EscalatedRangeProduct>

    /**
     * This form neither checks validity dates nor filters by product, so it returns every range of
     * the given escalated id.
     */
    @Query("SELECT EscRange.subsidiaryId, EscRange.escalatedId, EscRange.sequenceId, EscRange.range, EscRange.discount FROM EscalatedRangeProduct EscRange WHERE EscRange.subsidiaryId= :subsidiaryId AND EscRange.escalatedId = :escalatedId")
    suspend fun getList(subsidiaryId: String, escalatedId: String): List<EscalatedRangeProduct>

    // deleta todos e reinsere
    @Transaction
    suspend fun safeSyncInsert(escalatedRangeProducts: Array<EscalatedRangeProduct>) {
        // The insert replaces on a key conflict, so duplicate keys keep the last row.
        deleteAll()
        insert(*escalatedRangeProducts)
    }
}
