package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PaymentForm

/**
 * Room DAO for payment forms and their link to clients via ClientPaymentFormRelation.
 */
@Dao
interface PaymentFormDao {

    @Insert
    fun insert(vararg paymentForms: PaymentForm)

    /**
     * Reads from the relation table, not PaymentForm, so the result is built from relation
     * columns.
     */
    @Query("SELECT * FROM CLIENTPAYMENTFORMRELATION WHERE clientId = :clientId")
    suspend fun getByClientId(clientId: String): PaymentForm?

    @Query("SELECT * FROM PaymentForm WHERE id = :paymentFormId")
    suspend fun getById(paymentFormId: String): PaymentForm?

    @Query("SELECT description FROM PaymentForm PF WHERE PF.id = :paymentFormId")
    suspend fun getDescription(paymentFormId: String): String?

    @Query("SELECT * FROM CLIENTPAYMENTFORMRELATION CPF INNER JOIN PaymentForm PF WHERE CPF.paymentFormId = PF.id AND CPF.paymentFormId = :paymentFormId AND CPF.clientId = :clientId and  PF.id = :paymentFormId AND arrayIndexOf(PF.subsidiaries, :subsidiaryId)")
    suspend fun getByPaymentFormIdToCurrentClient(paymentFormId: String, clientId: String, subsidiaryId: String): PaymentForm?

    @Query("SELECT * FROM CLIENTPAYMENTFORMRELATION")
    suspend fun list(): List<PaymentForm>?

    @Query("SELECT * FROM PaymentForm WHERE id IN (:paymentFormIdList)")
    suspend fun getByIds(paymentFormIdList: List<String>): List<PaymentForm>?

    @Delete
    fun delete(paymentForm: PaymentForm)

    /**
     * The returned count is zero when no stored form matches this form's primary key.
     */
    @Update
    fun update(paymentForm: PaymentForm): Int

    /**
     * Runs as one transaction: if inserting fails, the cleared table is restored.
     */
    @Transaction
    suspend fun safeSyncInsert(paymentForms: Array<PaymentForm>) {
        // Clearing first makes the table an exact copy of the given array, with no stale forms
        // left over.
        deleteAll()
        // Duplicate ids in the array make the insert abort, which rolls back the delete as well.
        insert(*paymentForms)
    }

    @Query("DELETE FROM PAYMENTFORM")
    suspend fun deleteAll()


    /**
     * Joins condition, form and client relation, keeping only forms that have at least one payment
     * condition and are linked to the client in the given subsidiary.
     */
    @Query("SELECT PF.* FROM PaymentCondition as PC INNER JOIN PaymentForm as PF on arrayIndexOf(PF.id, PC.paymentFormId) INNER JOIN ClientPaymentFormRelation as CPF on arrayIndexOf(CPF.paymentFormId, PF.id) WHERE ARRAYCONTAINS(PaymentForm.subsidiaries, :subsidiaryId) AND CPF.clientId = :clientId")
    suspend fun listByCurrentClientIfExistsPaymentCondition(subsidiaryId: String, clientId: String): List<PaymentForm>?

    @Query("SELECT * FROM CLIENTPAYMENTFORMRELATION CPF INNER JOIN PaymentForm PF WHERE CPF.paymentFormId = PF.id AND CPF.clientId = :clientId AND arrayIndexOf(PF.subsidiaries, :subsidiaryId) LIMIT 1")
    suspend fun getFirstToCurrentClient(clientId: String, subsidiaryId: String): PaymentForm?

    // Counts the client's payment forms whose ids are the credit card ones
    @Query("SELECT COUNT(*) FROM CLIENTPAYMENTFORMRELATION CPF INNER JOIN PAYMENTFORM PF WHERE CPF.paymentFormId = PF.id AND CPF.clientId = :clientId AND arrayIndexOf(PF.subsidiaries, :subsidiaryId) AND PF.id IN ('273', '2569')")
    suspend fun hasCreditCardPaymentForm(clientId: String, subsidiaryId: String): Int

}
