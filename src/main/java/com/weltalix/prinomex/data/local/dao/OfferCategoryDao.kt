package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.domain.model.OfferCategory

/**
 * Room DAO for offer categories; every query filters by the subsidiary id passed in, so callers
 * must supply it.
 */
@Dao
interface OfferCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg offerCategories: OfferCategory)

    @Delete
    suspend fun delete(vararg offerCategories: OfferCategory)

    /**
     * Returns the number of rows matched by primary key; zero means none of the given categories
     * were stored.
     */
    @Update
    suspend fun update(vararg offerCategories: OfferCategory): Int

    @Query(QUERY_OFFER_CATEGORY_GET_ALL_DELETE_ALL)
    suspend fun deleteAll()

    // Replaces every stored category with the given ones
    suspend fun safeSyncInsert(vararg offerCategories: OfferCategory) {
        // The delete and the insert run as two separate calls with no @Transaction, so a failure
        // in insert leaves the table empty.
        deleteAll()
        // REPLACE lets duplicate keys within the same batch resolve to the last one rather than
        // abort the insert.
        insert(*offerCategories)
    }

    @Query(QUERY_OFFER_CATEGORY_GET_ALL_BY_SUBSIDIARY)
    suspend fun getAllBySubsidiary(subsidiaryId: String): List<OfferCategory>

    /**
     * currentDate is passed as a String, so it must be in the same text format the stored dates
     * use for comparisons to hold.
     */
    @Query(QUERY_OFFER_CATEGORY_THAT_HAS_ACTIVATED_OFFERS)
    suspend fun loadCategoriesThatHasActivatedOffersAsync(
        subsidiaryId: String,
        orderId: String,
        currentDate: String,
        clientId: String
    ): List<OfferCategory>

    @Query(QUERY_OFFER_CATEGORY_THAT_HAS_ALMOST_THERE_OFFERS)
    suspend fun loadCategoriesThatHasAlmostThereOffersAsync(
        subsidiaryId: String,
        orderId: String,
        currentDate: String,
        keyId: String,
        clientId: String
    ): List<OfferCategory>

    @Query(QUERY_OFFER_CATEGORY_THAT_HAS_OFFERS_BY_BONUS_TYPE)
    suspend fun getOfferCategoriesThatHasOffersByBonusType(
        subsidiaryId: String,
        currentDate: String,
        clientId: String
    ): List<OfferCategory>
}
