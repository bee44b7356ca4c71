/*
 * Room access to the SpecialCustomer table, which safeSyncInsert refreshes as a whole by deleting
 * every row and inserting the given customers in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SpecialCustomer

@Dao
interface SpecialCustomerDao {

    /**
     * insert has no conflict strategy, so two customers with the same primary key make it throw,
     * and the transaction then undoes the deleteAll.
     */
    @Transaction
    suspend fun safeSyncInsert(vararg specialCustomers: SpecialCustomer) {
        deleteAll()
        insert(*specialCustomers)
    }
    @Query("SELECT * from SpecialCustomer")
    suspend fun getAll(): MutableList<SpecialCustomer>?

    @Insert
    suspend fun insert(vararg specialCustomers: SpecialCustomer)

    @Update
    suspend fun update(vararg specialCustomers: SpecialCustomer)

    @Delete
    suspend fun delete(vararg specialCustomers: SpecialCustomer)

    /**
     * Empties SpecialCustomer entirely ahead of a sync insert.
     */
    @Query("DELETE FROM SpecialCustomer")
    suspend fun deleteAll()
 }
