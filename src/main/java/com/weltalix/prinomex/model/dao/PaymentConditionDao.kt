/*
 * Keeps the payment conditions of each subsidiary and looks them up by id, by payment form, or
 * limited to the condition ids that ClientPaymentCondition lists for a client. insert, delete and
 * deleteAll are plain blocking functions, so they must run off the main thread unless the database
 * allows main-thread queries; the rest suspend.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.PaymentCondition

@Dao
interface PaymentConditionDao {

    /**
     * Accepts any number of conditions; REPLACE overwrites a stored condition with the same
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg paymentConditions: PaymentCondition)

    /**
     * Returns the number of rows changed, 0 when the condition is not stored.
     */
    @Update
    suspend fun update(paymentCondition: PaymentCondition): Int

    @Delete
    fun delete(paymentCondition: PaymentCondition)

    /**
     * Empties the table for every subsidiary.
     */
    @Query("delete from payment_conditions")
    fun deleteAll()

    /**
     * The scalar subquery yields NULL when no row matches, and coalesce turns that into an empty
     * string, so the String is never null. If several rows match, the first one's description is
     * used.
     */
    @Query("select coalesce((select paymentConditionDescription from payment_conditions where paymentConditionId = :paymentConditionId and subsidiaryId = :subsidiaryId), '')")
    suspend fun getDescriptionById(paymentConditionId: String, subsidiaryId: String): String

    /**
     * Null when the condition does not exist.
     */
    @Query("select percentage from payment_conditions where paymentConditionId = :paymentConditionId and subsidiaryId = :subsidiaryId")
    suspend fun getPercentage(paymentConditionId: String, subsidiaryId: String): Double?

    @Query("select * from payment_conditions where paymentConditionId = :paymentConditionId and subsidiaryId = :subsidiaryId")
    suspend fun getById(paymentConditionId: String, subsidiaryId: String): PaymentCondition?

    @Query("select * from payment_conditions where paymentFormId = :paymentFormId and subsidiaryId = :subsidiaryId and paymentConditionId in (select paymentConditionId from ClientPaymentCondition where clientId = :clientId) order by paymentConditionId limit 1")
    suspend fun getFirstByPaymentFormIdToCurrentClient(paymentFormId: String, clientId: String, subsidiaryId: String): PaymentCondition?

    @Query("select * from payment_conditions where paymentConditionId = :paymentConditionId and subsidiaryId = :subsidiaryId and paymentConditionId in (select paymentConditionId from ClientPaymentCondition where clientId = :clientId)")
    suspend fun getByPaymentConditionIdToCurrentClient(paymentConditionId: String, clientId: String, subsidiaryId: String): PaymentCondition?

    @Query("select * from payment_conditions where paymentFormId = :paymentFormId and subsidiaryId = :subsidiaryId and paymentConditionId in (select paymentConditionId from ClientPaymentCondition where clientId = :clientId)")
    suspend fun getListByCurrentClient(paymentFormId: String,  subsidiaryId: String, clientId: String): List<PaymentCondition>?

}
