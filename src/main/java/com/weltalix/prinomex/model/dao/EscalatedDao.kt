/*
 * Room access to escalated discounts: an Escalated row carries a startDate to endDate window,
 * ESCALATEDPRODUCT links it to products per subsidiary, and ESCALATEDRANGEPRODUCT holds quantity
 * ranges with a percentage. Lookups keep only escalateds whose window holds currentDate, inclusive
 * at both ends and compared as text. getDiscountInEscalatedRangeProduct chains product, link,
 * escalated and range, keeps ranges whose minimumQuantity to maximumQuantity span holds the
 * amount, and takes the lowest percentage; with ranges 1 to 10 at 5 and 5 to 20 at 8, an amount of
 * 7 matches both and returns 5.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.Escalated
import com.weltalix.prinomex.model.EscalatedProduct

@Dao
interface EscalatedDao {
    @Insert
    suspend fun insert(vararg escalated: Escalated)

    @Update
    suspend fun update(vararg escalated: Escalated): Int

    @Delete
    suspend fun delete(vararg escalated: Escalated)

    @Query("delete from Escalated")
    suspend fun deleteAll()

    /**
     * Room reads the first column of the first joined row into the String, giving null when the
     * product has no escalated valid on currentDate for that subsidiary.
     */
    @Query(
        """SELECT ESC.* FROM ESCALATED AS ESC
                INNER JOIN ESCALATEDPRODUCT AS EP ON ESC.escalatedId = EP.escalatedId and :subsidiaryId = EP.subsidiaryId
                WHERE EP.productId = :productId and :currentDate between esc.startDate and esc.endDate"""
    )
    suspend fun getEscalatedIdProduct(subsidiaryId: String, productId: String, currentDate: String): String?

    @Query(
        """
            select rEscalated.percentage, rEscalated.escalatedId, rEscalated.escalatedRangeId,rEscalated.maximumQuantity,rEscalated.minimumQuantity
            from Product P INNER JOIN ESCALATEDPRODUCT as EP
               ON P.productId = EP.productId and P.subsidiaryId = EP.subsidiaryId
            INNER JOIN ESCALATED AS ESC ON ESC.escalatedId = EP.escalatedId and EP.subsidiaryId = ESC.subsidiaryId
            INNER JOIN ESCALATEDRANGEPRODUCT as rEscalated 
            ON ESC.escalatedId = rEscalated.escalatedId and rEscalated.subsidiaryId = ESC.subsidiaryId and P.productId = rEscalated.productId and :amountProductInOrder between rEscalated.minimumQuantity and rEscalated.maximumQuantity and EP.escalatedId = rEscalated.escalatedId
            WHERE P.productId = :productId and ESC.subsidiaryId = :subsidiaryId and :currentDate between ESC.startDate and ESC.endDate
            ORDER BY rEscalated.percentage ASC LIMIT 1
            """
    )
    /**
     * Returns a Double read from the first selected column, which is percentage, or null when no
     * range holds the amount.
     */
    suspend fun getDiscountInEscalatedRangeProduct(
        subsidiaryId: String,
        productId: String,
        amountProductInOrder: Int,
        currentDate: String
    ): Double?

    @Query(
        """
            SELECT ESC.escalatedId, EP.productId, EP.subsidiaryId
            FROM ESCALATED AS ESC
            INNER JOIN ESCALATEDPRODUCT AS EP ON ESC.escalatedId = EP.escalatedId and ESC.subsidiaryId = EP.subsidiaryId
            INNER JOIN ESCALATEDRANGEPRODUCT AS ESCR ON ESCR.escalatedId = ESC.escalatedId and EP.productId = ESCR.productId and ESCR.subsidiaryId = EP.subsidiaryId
            INNER JOIN PRODUCT AS P ON P.productId = EP.productId and p.subsidiaryId = ESC.subsidiaryId
            WHERE EP.productId in(:productIdsList) and ESC.subsidiaryId = :subsidiaryId and :currentDate between ESC.startDate and ESC.endDate
            GROUP BY EP.productId
        """
    )
    /**
     * GROUP BY EP.productId keeps one row per product that has at least one range row under a
     * date-valid escalated; when several escalateds qualify for one product, which escalatedId
     * comes back is not defined.
     */
    suspend fun getEscalatedProductListFromProductList(
        productIdsList: List<String>,
        subsidiaryId: String,
        currentDate: String
    ): List<EscalatedProduct>
}
