package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct

@Dao
interface EscalatedRangeProductDao {
    @Insert
    suspend fun insert(vararg escalatedRangeProducts: EscalatedRangeProduct)

    @Update
    suspend fun update(vararg escalatedRangeProducts: EscalatedRangeProduct): Int

    @Delete
    suspend fun delete(vararg escalatedRangeProducts: EscalatedRangeProduct)

    @Query("DELETE FROM escalatedrangeproduct")
    suspend fun deleteAll()

    /**
     * The date window is applied to the parent escalated row, while the subsidiary is taken from
     * the range row itself.
     */
    @Query("select * from escalatedrangeproduct where subsidiaryId = :subsidiaryId and escalatedId in (SELECT E.escalatedId FROM ESCALATED AS E INNER JOIN ESCALATEDPRODUCT AS EP ON E.escalatedId = EP.escalatedId AND E.subsidiaryId = EP.subsidiaryId WHERE EP.productId = :productId and E.validStartDate <= :currentDate and E.validEndDate >= :currentDate)")
    suspend fun getList(
        subsidiaryId: String,
        productId: String,
        currentDate: String
    ): List<EscalatedRangeProduct>

    /**
     * An empty id list returns no rows.
     */
    @Query("select * from escalatedrangeproduct where subsidiaryId = :subsidiaryId and escalatedId in (:escalatedIdList)")
    suspend fun getList(
        subsidiaryId: String,
        escalatedIdList: List<String>
    ): List<EscalatedRangeProduct>

    @Query("select * from escalatedrangeproduct where subsidiaryId = :subsidiaryId and escalatedId = :escalatedId")
    suspend fun getList(subsidiaryId: String, escalatedId: String): List<EscalatedRangeProduct>

    // deleta todos e reinsere
    suspend fun safeSyncInsert(escalatedRangeProducts: Array<EscalatedRangeProduct>) {
        // This is a plain insert with no conflict strategy, so duplicate keys throw after the
        // delete. That leaves the table empty.
        deleteAll()
        insert(*escalatedRangeProducts)
    }
}
