package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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
     * The result is the percentualDiscount of a range whose inclusive bounds contain the quantity.
     * The escalated row must be valid on currentDate, which is compared as text, so the date
     * strings need a sortable format.
     */
    @Query(
        "select percentualDiscount from escalatedrangeproduct as a " +
            "INNER JOIN escalated as b ON a.escalatedId = b.id " +
            "where subsidiaryId = :subsidiaryId and escalatedId in (select id from escalated " +
            "where productId = :productId and startDate <= :currentDate and endDate >= :currentDate) and " +
            ":amountProductInOrder between rangeStart and rangeEnd"
    )
    /**
     * The return type is non-null, so this fails when no range matches. If ranges overlap,
     * whichever row comes first is returned.
     */
    suspend fun getDiscountInEscalatedRangeProduct(
        subsidiaryId: String,
        productId: String,
        amountProductInOrder: Int,
        currentDate: String
    ): Double

    /**
     * This is non-null and takes the first id when several escalated rows are active for the
     * product.
     */
    @Query("SELECT id FROM escalated WHERE subsidiaryId = :subsidiaryId AND productId = :productId and startDate <= :currentDate and endDate >= :currentDate")
    suspend fun getEscalatedIdProduct(subsidiaryId: String, productId: String, currentDate: String): String

    @Query("SELECT * FROM EscalatedProduct WHERE productId in (:productIdsList) and escalatedId in (Select id from Escalated where isSpecificClient = 0 and subsidiaryId = :subsidiaryId and startDate <= :currentDate and endDate >= :currentDate)")
    suspend fun getEscalatedProductListFromProductList(productIdsList: List<String>, subsidiaryId: String, currentDate: String): List<EscalatedProduct>

    /**
     * Unlike the query above, this one ignores isSpecificClient and keeps only products with
     * powerProductOnly set.
     */
    @Query("SELECT * FROM EscalatedProduct as a inner join Escalated as b on (a.escalatedId = b.id)  WHERE a.productId in (:productIdsList) and a.powerProductOnly = 1 and b.subsidiaryId = :subsidiaryId and b.startDate <= :currentDate and b.endDate >= :currentDate")
    suspend fun getEscalatedProductListFromProductOnlyMaxEscalatedIdList(productIdsList: List<String>, subsidiaryId: String, currentDate: String): List<EscalatedProduct>

    // deleta todos e reinsere
    suspend fun safeSyncInsert(escalated: Array<Escalated>) {
        // Clearing first means REPLACE only settles duplicate ids within the array, and the delete
        // and insert are not atomic.
        deleteAll()
        insert(*escalated)
    }
}
