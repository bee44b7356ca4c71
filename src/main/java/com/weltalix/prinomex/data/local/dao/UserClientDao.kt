/*
 * Reads and writes the UserClient table through Room, where each row ties a userId to a clientId
 * within a subsidiaryId. Syncing goes through safeSyncInsert, which clears the table and inserts
 * the new rows in one transaction. The filtered getList, the count and the exists check answer
 * lookups by user, client and subsidiary.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.UserClient

/**
 * checkIfTheSellerSellsForThatCustomerToAnotherCompany filters only on clientId and subsidiaryId,
 * so a row for any userId in another subsidiary makes it return true.
 */
@Dao
interface UserClientDao {
    /**
     * On a primary-key clash, REPLACE deletes the stored row and inserts the new one, so inserting
     * the same key twice overwrites the row instead of failing.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insert(vararg userClient: UserClient)

    @Delete
    suspend fun delete(vararg userClient: UserClient)

    /**
     * Only rows whose primary key already exists are changed and nothing is inserted; the result
     * is the number of rows updated, 0 when none matched.
     */
    @Update(onConflict = REPLACE)
    suspend fun update(vararg userClient: UserClient): Int

    @Query("DELETE FROM UserClient")
    suspend fun deleteAll(): Int

    // Replaces the whole table with the given rows
    @Transaction
    suspend fun safeSyncInsert(vararg userClient: UserClient) {
        // Because of @Transaction, a failure in insert rolls this deletion back and the old rows
        // remain; a call with no arguments leaves the table empty.
        deleteAll()
        insert(*userClient)
    }

    /**
     * A null userIdInCurrentCompany makes the first condition true, so (null, "S1") returns every
     * S1 row, while ("U7", "S1") returns only U7's rows in S1.
     */
    @Query("SELECT * FROM UserClient WHERE (:userIdInCurrentCompany IS NULL OR userId = :userIdInCurrentCompany) AND subsidiaryId = :subsidiaryId")
    suspend fun getList(
        userIdInCurrentCompany: String?,
        subsidiaryId: String
    ): List<UserClient>

    /**
     * In SQL, userId = NULL is never true, so a null userIdInCurrentCompany always yields 0; a
     * count above 0 means this user, client and subsidiary combination is stored.
     */
    @Query("SELECT COUNT(1) FROM UserClient WHERE userId = :userIdInCurrentCompany AND clientId = :clientId AND subsidiaryId = :subsidiaryId")
    suspend fun countByUserIdAndSubsidiaryIdId(userIdInCurrentCompany: String?, clientId: String, subsidiaryId: String): Int

    @Query("SELECT * FROM UserClient")
    suspend fun getList(): List<UserClient>

    /**
     * True when the client is also served by the seller in a subsidiary other than the given one.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM UserClient WHERE clientId = :clientId AND subsidiaryId <> :subsidiaryId)")
    suspend fun checkIfTheSellerSellsForThatCustomerToAnotherCompany(clientId: String, subsidiaryId: String): Boolean
}
