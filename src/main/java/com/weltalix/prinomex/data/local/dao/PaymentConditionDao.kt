/*
 * Serves payment conditions from the local Room table, read by id, by payment form for one client
 * through the clientPaymentCondition links, or as a single percentage or description column.
 * Queries that compare with a single space accept only that exact value as the all-subsidiary
 * marker, while the ones using TRIM also accept an empty or multi-space subsidiary. safeSyncInsert
 * refreshes the whole table by clearing it and inserting the new set inside one transaction, so a
 * failure part-way leaves the old rows in place.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.PaymentCondition

/**
 * Room DAO for payment conditions; every lookup by id is also filtered by subsidiary, where a blank
 * subsidiary means a condition valid in all of them.
 */
@Dao
interface PaymentConditionDao {
    /**
     * The only blocking method here, so Room rejects it on the main thread unless the database
     * allows main-thread queries; safeSyncInsert calls it from inside its transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg paymentConditions: PaymentCondition)

    /**
     * Returns null when the id exists only for another subsidiary.
     */
    @Query("SELECT * FROM paymentCondition WHERE paymentConditionId = :paymentConditionId AND (subsidiaryId = :subsidiaryId OR subsidiaryId = ' ')")
    suspend fun getById(paymentConditionId: String, subsidiaryId: String): PaymentCondition?

    @Query("SELECT CON.subsidiaryId, CON.description, CON.paymentConditionId, CON.paymentFormId, CON.percentage FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId WHERE CON.paymentFormId = :paymentFormId AND (CLI_CON.subsidiaryId = :subsidiaryId OR CLI_CON.subsidiaryId = ' ') AND CLI_CON.clientId = :clientId AND (CON.subsidiaryId = :subsidiaryId OR CON.subsidiaryId = ' ') ORDER BY CON.description")
    suspend fun getListByCurrentClient(paymentFormId: String, subsidiaryId: String, clientId: String): List<PaymentCondition>?

    @Query("SELECT CON.* FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId AND (CLI_CON.subsidiaryId = :subsidiaryId OR TRIM(CLI_CON.subsidiaryId) = '') WHERE CON.paymentConditionId = :paymentConditionId AND CLI_CON.clientId = :clientId AND (CON.subsidiaryId = :subsidiaryId OR TRIM(CON.subsidiaryId) = '') ORDER BY CON.paymentConditionId")
    suspend fun getByPaymentConditionIdToCurrentClient(paymentConditionId: String, clientId: String, subsidiaryId: String) : PaymentCondition?

    @Query("SELECT CON.* FROM paymentCondition CON INNER JOIN clientPaymentCondition CLI_CON ON CON.paymentConditionId = CLI_CON.paymentConditionId AND (CLI_CON.subsidiaryId = :subsidiaryId OR TRIM(CLI_CON.subsidiaryId) = '') WHERE CON.paymentFormId = :paymentFormId AND CLI_CON.clientId = :clientId AND (CON.subsidiaryId = :subsidiaryId OR TRIM(CON.subsidiaryId) = '') ORDER BY CON.paymentConditionId LIMIT 1")
    suspend fun getFirstByPaymentFormIdToCurrentClient(paymentFormId: String, clientId: String, subsidiaryId: String) : PaymentCondition?

    @Query("SELECT percentage FROM paymentCondition WHERE paymentConditionId = :paymentConditionId AND (subsidiaryId = :subsidiaryId OR subsidiaryId = ' ')")
    suspend fun getPercentage(paymentConditionId: String, subsidiaryId: String): Double?

    @Query("SELECT description FROM paymentCondition WHERE paymentConditionId = :paymentConditionId AND (subsidiaryId = :subsidiaryId OR subsidiaryId = ' ')")
    suspend fun getDescriptionById(paymentConditionId: String, subsidiaryId: String): String?

    @Delete
    suspend fun delete(paymentCondition: PaymentCondition)

    /**
     * Matches the row by primary key and returns how many rows changed, so 0 means the condition
     * was not stored.
     */
    @Update
    suspend fun update(paymentCondition: PaymentCondition): Int

    /**
     * Returns every condition of every subsidiary, with no filter and no order; an empty table
     * gives an empty list.
     */
    @Query("SELECT * FROM PaymentCondition")
    suspend fun listAll(): List<PaymentCondition>

    /**
     * Delete and insert share one transaction, so if the insert throws, the delete is rolled back
     * too.
     */
    @Transaction
    suspend fun safeSyncInsert(paymentConditions: Array<PaymentCondition>) {
        // Clearing first removes conditions missing from the new array; an empty array leaves the
        // table empty.
        deleteAll()
        // The insert replaces on a duplicate primary key, so the last row with that id stays.
        insert(*paymentConditions)
    }

    /**
     * Removes every row, whatever its subsidiary.
     */
    @Query("DELETE FROM PAYMENTCONDITION")
    suspend fun deleteAll()
}
