/*
 * Keeps, through Room, which products are restricted for a client in a subsidiary.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.RestrictedMix

@Dao
interface RestrictedMixDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg restrictedMixes: RestrictedMix)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg restrictedMixes: RestrictedMix): Int

    @Delete
    suspend fun delete(vararg restrictedMixes: RestrictedMix)

    @Query("DELETE FROM RestrictedMix")
    suspend fun deleteAll()

    /**
     * Clears the table and refills it in one transaction, so either both steps commit or neither
     * does.
     */
    @Transaction
    suspend fun safeSyncInsert(vararg restrictedMixes: RestrictedMix) {
        deleteAll()
        insert(*restrictedMixes)
    }

    /**
     * Room turns the count into a Boolean, so any matching row gives true and no match gives
     * false.
     */
    @Query("SELECT COUNT(*) FROM RestrictedMix WHERE productId = :productId AND clientId = :clientId AND subsidiaryId = :subsidiaryId")
    suspend fun thisProductIsWithinTheRestrictedMix(
        productId: String,
        clientId: String,
        subsidiaryId: String
    ): Boolean

    /**
     * Returns only those ids from productIdList that are restricted for the client. For example,
     * [A, B, C] with only B restricted yields [B].
     */
    @Query("SELECT productId FROM RestrictedMix WHERE clientId = :clientId AND subsidiaryId = :subsidiaryId AND productId in (:productIdList)")
    suspend fun getByFilteredProductsIds(
        productIdList: List<String>,
        clientId: String,
        subsidiaryId: String
    ): List<String>

}
