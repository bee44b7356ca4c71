package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Escalated
import com.weltalix.prinomex.domain.model.EscalatedProduct

@Dao
interface EscalatedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg escalated: Escalated)

    @Update
    suspend fun update(vararg escalated: Escalated): Int

    @Delete
    suspend fun delete(vararg escalated: Escalated)

    @Query("DELETE FROM escalated")
    suspend fun deleteAll()

    /**
     * The result is the discount of the highest range not above the quantity, in an escalated row
     * of the product that is valid on currentDate. Dates are compared as text, so the date strings
     * need a sortable format. No row (no range reached) gives null.
     */
    @Query(
        "select a.discount from escalatedrangeproduct as a " +
            "INNER JOIN escalated as b ON a.escalatedId = b.escalatedId and a.subsidiaryId = b.subsidiaryId " +
            "where a.subsidiaryId = :subsidiaryId and a.escalatedId in (select escalatedId from escalatedproduct " +
            "where productId = :productId and subsidiaryId = :subsidiaryId) and b.validStartDate <= :currentDate and b.validEndDate >= :currentDate and " +
            "a.`range` <= :amountProductInOrder order by a.`range` desc limit 1"
    )
    suspend fun getDiscountInEscalatedRangeProduct(
        subsidiaryId: String,
        productId: String,
        amountProductInOrder: Int,
        currentDate: String
    ): Double?

    /**
     * This is null when no escalated row is active for the product, and takes the first id when
     * several are.
     */
    @Query("SELECT e.escalatedId FROM escalated AS e INNER JOIN escalatedproduct AS ep ON e.escalatedId = ep.escalatedId AND e.subsidiaryId = ep.subsidiaryId WHERE e.subsidiaryId = :subsidiaryId AND ep.productId = :productId and e.validStartDate <= :currentDate and e.validEndDate >= :currentDate")
    suspend fun getEscalatedIdProduct(subsidiaryId: String, productId: String, currentDate: String): String?

    @Query("SELECT * FROM EscalatedProduct WHERE productId in (:productIdsList) and escalatedId in (Select escalatedId from Escalated where subsidiaryId = :subsidiaryId and validStartDate <= :currentDate and validEndDate >= :currentDate)")
    suspend fun getEscalatedProductListFromProductList(productIdsList: List<String>, subsidiaryId: String, currentDate: String): List<EscalatedProduct>

    /**
     * Unlike the query above, this one keeps for each product only its highest escalated id among
     * the valid ones.
     */
    @Query("SELECT a.* FROM EscalatedProduct as a inner join Escalated as b on (a.escalatedId = b.escalatedId and a.subsidiaryId = b.subsidiaryId)  WHERE a.productId in (:productIdsList) and b.subsidiaryId = :subsidiaryId and b.validStartDate <= :currentDate and b.validEndDate >= :currentDate and a.escalatedId = (SELECT MAX(c.escalatedId) FROM EscalatedProduct as c inner join Escalated as d on (c.escalatedId = d.escalatedId and c.subsidiaryId = d.subsidiaryId) WHERE c.productId = a.productId and d.subsidiaryId = :subsidiaryId and d.validStartDate <= :currentDate and d.validEndDate >= :currentDate)")
    suspend fun getEscalatedProductListFromProductOnlyMaxEscalatedIdList(productIdsList: List<String>, subsidiaryId: String, currentDate: String): List<EscalatedProduct>

    // deleta todos e reinsere
    @Transaction
    suspend fun safeSyncInsert(escalated: Array<Escalated>) {
        // Clearing first means REPLACE only settles duplicate ids within the array, and the delete
        // and insert run in one transaction.
        deleteAll()
        insert(*escalated)
    }
}
