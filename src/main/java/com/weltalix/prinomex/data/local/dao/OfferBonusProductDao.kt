/*
 * Room access to an offer's bonus products, read per offer within a subsidiary. Rows are replaced
 * per offer by deleteBy or wholesale by safeSyncInsert, whose delete and insert share one
 * transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weltalix.prinomex.domain.model.OfferBonusProduct

@Dao
interface OfferBonusProductDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg bonusProducts: OfferBonusProduct)

    @Query("DELETE FROM OfferBonusProduct")
    suspend fun deleteAll()

    @Query("DELETE FROM OfferBonusProduct where offerId = :offerId and subsidiaryId = :subsidiaryId")
    suspend fun deleteBy(offerId: String, subsidiaryId: String)

    /**
     * No LIMIT is applied, so with several rows Room maps the first one the cursor yields, and it
     * returns null when the offer has none.
     */
    @Query("select * from OfferBonusProduct where offerId = :offerId and subsidiaryId = :subsidiaryId")
    suspend fun getFirst(offerId: String, subsidiaryId: String): OfferBonusProduct?

    @Query("select * from OfferBonusProduct where offerId = :offerId and subsidiaryId = :subsidiaryId")
    suspend fun getList(offerId: String, subsidiaryId: String): List<OfferBonusProduct>

    /**
     * Takes several offers at once, and an empty offersIds list returns no rows.
     */
    @Query("select * from OfferBonusProduct where subsidiaryId = :subsidiaryId and offerId in (:offersIds)")
    suspend fun getFromOffersIdsNonValidate(offersIds: List<String>, subsidiaryId: String): List<OfferBonusProduct>

    @Transaction
    suspend fun safeSyncInsert(bonusProducts: Array<OfferBonusProduct>) {
        deleteAll()
        insert(*bonusProducts)
    }
}
