package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PaymentCondition

/**
 * Room DAO for payment conditions; every lookup by id is also filtered by subsidiary through the
 * custom arrayIndexOf SQL function, so a condition not listed for that subsidiary reads as absent.
 */
@Dao
interface PaymentConditionDao {
    @Insert
    fun insert(vararg paymentConditions: PaymentCondition)

    /**
     * Returns null when the id exists but the subsidiary is not among its subsidiaries.
     */
    @Query("SELECT * FROM PaymentCondition WHERE id = :paymentConditionId AND arrayIndexOf(subsidiaries, :subsidiaryId)")
    suspend fun getById(paymentConditionId: String, subsidiaryId: String): PaymentCondition?

    @Query("SELECT FP.* FROM ClientPaymentFormRelation as CPF INNER JOIN PaymentCondition as FP ON arrayIndexOf(FP.paymentFormIds, CPF.paymentFormId) WHERE CPF.paymentFormId = :paymentFormId AND CPF.clientId = :clientId AND arrayIndexOf(FP.subsidiaries, :subsidiaryId)")
    suspend fun getListByCurrentClient(paymentFormId: String, subsidiaryId: String, clientId: String): List<PaymentCondition>?

    @Query("SELECT FP.* FROM ClientPaymentFormRelation as CPF INNER JOIN PaymentCondition as FP ON arrayIndexOf(FP.paymentFormIds, CPF.paymentFormId)  WHERE FP.id = :paymentConditionId AND CPF.clientId = :clientId AND arrayIndexOf(FP.subsidiaries, :subsidiaryId)")
    suspend fun getByPaymentConditionIdToCurrentClient(paymentConditionId: String, clientId: String, subsidiaryId: String) : PaymentCondition?

    @Query("SELECT FP.* FROM ClientPaymentFormRelation as CPF INNER JOIN PaymentCondition as FP ON arrayIndexOf(FP.paymentFormIds, CPF.paymentFormId)  WHERE CPF.paymentFormId = :paymentFormId AND CPF.clientId = :clientId AND arrayIndexOf(FP.subsidiaries, :subsidiaryId) LIMIT 1")
    suspend fun getFirstByPaymentFormIdToCurrentClient(paymentFormId: String, clientId: String, subsidiaryId: String) : PaymentCondition?

    @Query("SELECT percentage FROM PaymentCondition WHERE id = :paymentConditionId AND arrayIndexOf(subsidiaries, :subsidiaryId)")
    suspend fun getPercentage(paymentConditionId: String, subsidiaryId: String): Double?

    @Query("SELECT description FROM PaymentCondition WHERE id = :paymentConditionId AND arrayIndexOf(subsidiaries, :subsidiaryId)")
    suspend fun getDescriptionById(paymentConditionId: String, subsidiaryId: String): String?

    @Delete
    suspend fun delete(paymentCondition: PaymentCondition)

    /**
     * Returns the number of rows updated, which is zero when no row has this primary key.
     */
    @Update
    suspend fun update(paymentCondition: PaymentCondition): Int

    @Query("SELECT * FROM PaymentCondition")
    suspend fun listAll(): List<PaymentCondition>

    /**
     * Delete and insert run in one transaction, so a failing insert rolls back the delete and the
     * previous rows stay in place.
     */
    @Transaction
    suspend fun safeSyncInsert(paymentConditions: Array<PaymentCondition>) {
        // The table is cleared first, so rows missing from the new array are dropped rather than
        // kept.
        deleteAll()
        // A plain @Insert aborts on a duplicate primary key, and that failure undoes the whole
        // sync.
        insert(*paymentConditions)
    }

    @Query("DELETE FROM PAYMENTCONDITION")
    suspend fun deleteAll()
}
