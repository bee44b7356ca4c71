/*
 * Room data access for customer offers. safeSyncInsert replaces the whole table at once, and the
 * offers for one client and subsidiary are then filtered by a set of offer ids.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.CustomerOffer

@Dao
interface CustomerOfferDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg customerOffers: CustomerOffer)

    @Update
    suspend fun update(vararg customerOffers: CustomerOffer):Int

    @Query("DELETE FROM CustomerOffer")
    suspend fun deleteAll()

    // deleta todos e reinsere
    @Transaction
    suspend fun safeSyncInsert(customerOffers: Array<CustomerOffer>) {
        // The delete and the reinsert run in one transaction, so a failing insert leaves the old
        // rows in place. Duplicate keys within the array replace each other, and the last one
        // stays.
        deleteAll()
        insert(*customerOffers)
    }

    /**
     * Room expands offersIds into one bind argument per element. An empty list matches no row and
     * gives an empty result.
     */
    @Query("SELECT * FROM customeroffer WHERE offerid in (:offersIds) and clientId = :clientId and subsidiaryId = :subsidiaryId")
    suspend fun getCustomerOfferListFromOffersIds(offersIds: List<String>, clientId: String, subsidiaryId: String) : List<CustomerOffer>
}
