/*
 * Stores JSLCertificate rows of which only one is read: get returns the first row SQLite yields,
 * or null when the table is empty, insert replaces on key conflict, and delete clears the table.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalix.prinomex.domain.model.JSLCertificate

@Dao
interface JSLCertificateDao {

    @Query("SELECT * FROM jslcertificate LIMIT 1")
    suspend fun get(): JSLCertificate?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(certificate: JSLCertificate)

    @Query("DELETE FROM jslcertificate")
    suspend fun delete()
}
