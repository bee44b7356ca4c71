/*
 * Stores payment forms tied to a client and a subsidiary and looks them up by id or by client. Two
 * queries join payment_conditions so that only forms having at least one condition come back.
 * insert, update, delete and deleteAll block the calling thread, while the reads suspend.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.PaymentForm

@Dao
interface PaymentFormDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg paymentForms: PaymentForm)

    /**
     * Returns rows changed, 0 if the form is not stored.
     */
    @Update
    fun update(paymentForm: PaymentForm): Int

    @Delete
    fun delete(paymentForm: PaymentForm)

    /**
     * Filters on paymentFormId alone, so when that id is stored for several clients or
     * subsidiaries Room returns the first row.
     */
    @Query("select * from payment_forms where paymentFormId = :paymentFormId")
    suspend fun getById(paymentFormId: String): PaymentForm?

    @Query("delete from payment_forms")
    fun deleteAll()

    /**
     * Ignores the subsidiary and returns the client's first stored form, or null.
     */
    @Query("select * from payment_forms where clientId = :clientId")
    suspend fun getByClientId(clientId: String): PaymentForm?

    @Query("select description from payment_forms where paymentFormId = :paymentFormId")
    suspend fun getDescription(paymentFormId: String): String?

    @Query("select * from payment_forms pf inner join payment_conditions pc where pf.subsidiaryId = :subsidiaryId and pf.paymentFormId = pc.paymentFormId and pf.clientId = :clientId group by pf.paymentFormId order by pf.paymentFormId limit 1")
    suspend fun getFirstToCurrentClient(clientId: String, subsidiaryId: String): PaymentForm?

    @Query("select * from payment_forms where paymentFormId = :paymentFormId and clientId = :clientId and subsidiaryId = :subsidiaryId")
    suspend fun getByPaymentFormIdToCurrentClient(paymentFormId: String, clientId: String, subsidiaryId: String): PaymentForm?


    @Query("select * from payment_forms where paymentFormId in (:paymentFormIdList)")
    suspend fun getByIds(paymentFormIdList: List<String>): List<PaymentForm>?

    @Query("select * from payment_forms pf inner join payment_conditions pc where pf.subsidiaryId = :subsidiaryId and pf.paymentFormId = pc.paymentFormId and pf.clientId = :clientId group by pf.paymentFormId order by pf.paymentFormId")
    suspend fun listByCurrentClientIfExistsPaymentCondition(subsidiaryId: String, clientId: String): List<PaymentForm>?

}
