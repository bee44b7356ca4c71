package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.OpportunityItem

@Dao
interface OpportunityItemDao {
    /**
     * Runs as one Room transaction, so readers never see the table empty between the delete and
     * the insert; if the insert throws, the delete is rolled back and the old rows stay.
     */
    @Transaction
    suspend fun safeSyncInsert(opportunityItem: Array<OpportunityItem>) {
        // Delete must come first: the sync replaces the whole table, and inserting first would
        // wipe the new rows too.
        deleteAll()
        insert(*opportunityItem)
    }

    /**
     * Grouping by productCode alone returns one row per product; SQLite takes the other columns
     * from an arbitrary row of each group, so brand may vary between runs.
     */
    @Query("SELECT * FROM OpportunityItem")
    suspend fun getOpportunityItem(): List<OpportunityItem>

    @Insert
    suspend fun insert(vararg opportunityItem: OpportunityItem)

    @Insert
    suspend fun insertAll(opportunityItemList: List<OpportunityItem>)

    @Update
    suspend fun update(vararg opportunityItem: OpportunityItem): Int

    @Delete
    suspend fun delete(vararg opportunityItem: OpportunityItem)

    @Query("DELETE FROM opportunityItem")
    suspend fun deleteAll(): Int

    /**
     * Returns a single String: when several rows match, only the first is used, and no match
     * leaves the non-null return type without a value.
     */
    @Query("SELECT typeObjective from opportunityItem WHERE subsidiary = :subsidiary and opportunityItemId = :opportunityItemId and vendorId = :vendorId and clientId = :clientId")
    suspend fun getTypeOpportunityItem(
        subsidiary: String,
        opportunityItemId: String,
        vendorId: String,
        clientId: String
    ): String

    @Query("SELECT * FROM OpportunityItem WHERE opportunityItemId = :opportunityItemId")
    suspend fun getOpportunityItemById(opportunityItemId: String): List<OpportunityItem>

    @Query("SELECT * FROM OpportunityItem WHERE opportunityItemId = :opportunityItemId AND vendorId = :vendorId AND clientId = :clientId AND subsidiary = :subsidiaryId")
    suspend fun getOpportunityItemByVendorClientAndSubsidiaryId(
        opportunityItemId: String,
        vendorId: String,
        clientId: String,
        subsidiaryId: String,
    ): List<OpportunityItem>

    @Query("SELECT count(*) FROM OpportunityItem WHERE opportunityItemId = :opportunityItemId AND vendorId = :vendorId AND clientId = :clientId AND subsidiary = :subsidiaryId AND status = 'S'")
    suspend fun getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(
        opportunityItemId: String,
        vendorId: String,
        clientId: String,
        subsidiaryId: String,
    ):Int

    @Query("SELECT DISTINCT objective FROM opportunityItem WHERE subsidiary = :subsidiary AND opportunityItemId = :opportunityItemId AND vendorId = :vendorId")
    suspend fun getItemsOpportunityMixObjective(
        subsidiary:String,
        opportunityItemId: String,
        vendorId: String,
    ): List<String>

    @Query("SELECT DISTINCT provider AS brandCatalogProvider, status = 'S' AS isBrandIncluded FROM opportunityItem WHERE opportunityItemId = :opportunityItemId AND vendorId = :vendorId AND clientId = :clientId AND subsidiary = :subsidiary AND EXISTS (SELECT 1 FROM opportunity AS o WHERE o.opportunityId = opportunityItem.opportunityItemId AND :date BETWEEN o.startDate AND o.endDate) ORDER BY provider")
    /**
     * date is compared as text with BETWEEN, so it must share the format of startDate and endDate
     * for the range check to hold.
     */
    suspend fun getOpportunityItemCatalogProviderDao(subsidiary: String,opportunityItemId: String, vendorId: String, clientId: String,  date: String): List<BrandOpportunity>

    @Query("SELECT DISTINCT provider AS brandCatalogProvider, status = 'S' AS isBrandIncluded FROM opportunityItem WHERE opportunityItemId = :opportunityItemId AND vendorId = :vendorId AND clientId = :clientId AND subsidiary = :subsidiary AND provider = :provider AND EXISTS (SELECT 1 FROM opportunity AS o WHERE o.opportunityId = opportunityItem.opportunityItemId AND :date BETWEEN o.startDate AND o.endDate) ORDER BY provider")
    suspend fun getOpportunityItemCatalogByProviderDao(subsidiary: String,opportunityItemId: String, vendorId: String, clientId: String, provider:String, date: String): List<BrandOpportunity>

}
