/*
 * Room access to CUSTOMEROFFER: bulk insert and update, a wipe, and a lookup of one client's
 * customer offers among given offer ids.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.CustomerOffer

@Dao
interface CustomerOfferDao {

    @Insert
    suspend fun insert(vararg customerOffers: CustomerOffer)

    @Update
    suspend fun update(vararg customerOffers: CustomerOffer): Int

    /**
     * Each list element becomes its own bound value in in(...); subsidiaryId is one String, so it
     * matches exactly.
     */
    @Query("""SELECT * FROM CUSTOMEROFFER
                WHERE (clientId = :clientId AND subsidiaryId in (:subsidiaryId)) AND offerId in(:offersIds)
            """)
    suspend fun getCustomerOfferListFromOffersIds(offersIds: List<String>, clientId: String, subsidiaryId: String): List<CustomerOffer>

    @Query("DELETE FROM CUSTOMEROFFER")
    suspend fun deleteAll()
}
