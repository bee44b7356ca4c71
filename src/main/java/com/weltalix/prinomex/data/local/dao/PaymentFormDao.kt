/*
 * Reads payment forms from Room for a client. The default form comes from the client table's
 * defaultPaymentFormId. The other client queries go through clientPaymentForm links whose
 * subsidiary is the current one or blank after TRIM, or a single space in
 * listByCurrentClientIfExistsPaymentCondition. None of getById, getDescription, list or getByIds
 * takes a subsidiary. safeSyncInsert replaces the whole table at once.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PaymentForm

/**
 * Room DAO for payment forms and their link to clients via ClientPaymentForm.
 */
@Dao
interface PaymentFormDao {

    /**
     * Blocking, like delete and update here, so Room rejects it on the main thread unless the
     * database allows main-thread queries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg paymentForms: PaymentForm)

    /**
     * The client's default payment form.
     */
    @Query("SELECT PaymentForm.description, PaymentForm.paymentFormId FROM paymentForm INNER JOIN client ON defaultPaymentFormId = paymentFormId WHERE clientId = :clientId")
    suspend fun getByClientId(clientId: String): PaymentForm?

    @Query("SELECT * FROM paymentForm WHERE paymentFormId = :paymentFormId")
    suspend fun getById(paymentFormId: String): PaymentForm?

    @Query("SELECT description FROM paymentForm WHERE paymentFormId = :paymentFormId")
    suspend fun getDescription(paymentFormId: String): String?

    @Query("SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId AND (CLI_FORM.subsidiaryId = :subsidiaryId OR TRIM(CLI_FORM.subsidiaryId) = '') AND CLI_FORM.clientId = :clientId WHERE FORM.paymentFormId = :paymentFormId ORDER BY FORM.paymentFormId")
    suspend fun getByPaymentFormIdToCurrentClient(paymentFormId: String, clientId: String, subsidiaryId: String): PaymentForm?

    @Query("SELECT * FROM paymentForm")
    suspend fun list(): List<PaymentForm>?

    @Query("SELECT * FROM PaymentForm WHERE paymentFormId IN (:paymentFormIdList)")
    suspend fun getByIds(paymentFormIdList: List<String>): List<PaymentForm>?

    @Delete
    fun delete(paymentForm: PaymentForm)

    /**
     * Returns the number of rows changed by primary key; 0 when the form is not stored.
     */
    @Update
    fun update(paymentForm: PaymentForm): Int

    /**
     * Both steps run in one transaction, so a failing insert restores the deleted rows.
     */
    @Transaction
    suspend fun safeSyncInsert(paymentForms: Array<PaymentForm>) {
        // Clearing first drops forms absent from the new array; an empty array empties the table.
        deleteAll()
        // Duplicate ids in the array replace each other; the last one stays.
        insert(*paymentForms)
    }

    /**
     * Removes every payment form row.
     */
    @Query("DELETE FROM PAYMENTFORM")
    suspend fun deleteAll()


    /**
     * A form is listed only when it is linked to the client for the subsidiary or a single-space
     * subsidiary, and some condition linked to the same client uses its id as paymentFormId.
     * Example: forms A and B are both linked, but the client's conditions all carry paymentFormId
     * A, so only A is returned. The subquery checks only the link's subsidiary, not the
     * condition's own, and the rows come back in no set order.
     */
    @Query("SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId WHERE (CLI_FORM.subsidiaryId = :subsidiaryId OR CLI_FORM.subsidiaryId = ' ') AND CLI_FORM.clientId = :clientId AND FORM.paymentFormId IN (SELECT CON.paymentFormId FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId WHERE (CLI_CON.subsidiaryId = :subsidiaryId OR CLI_CON.subsidiaryId = ' ') AND CLI_CON.clientId = :clientId)")
    suspend fun listByCurrentClientIfExistsPaymentCondition(subsidiaryId: String, clientId: String): List<PaymentForm>?

    @Query("SELECT FORM.* FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId AND (CLI_FORM.subsidiaryId = :subsidiaryId OR TRIM(CLI_FORM.subsidiaryId) = '') AND CLI_FORM.clientId = :clientId ORDER BY FORM.paymentFormId LIMIT 1")
    suspend fun getFirstToCurrentClient(clientId: String, subsidiaryId: String): PaymentForm?

    // Counts the client's payment forms whose ids are the credit card ones
    @Query("SELECT COUNT(FORM.paymentFormId) FROM paymentForm FORM INNER JOIN clientPaymentForm CLI_FORM ON FORM.paymentFormId = CLI_FORM.paymentFormId AND (CLI_FORM.subsidiaryId = :subsidiaryId OR TRIM(CLI_FORM.subsidiaryId) = '') AND CLI_FORM.clientId = :clientId WHERE FORM.paymentFormId = 'CC' ORDER BY Form.paymentFormId")
    suspend fun hasCreditCardPaymentForm(clientId: String, subsidiaryId: String): Int

}
