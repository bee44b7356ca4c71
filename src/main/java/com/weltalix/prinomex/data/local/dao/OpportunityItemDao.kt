/*
 * Room access to the OpportunityItem table: whole-table replacement, row writes, and lookups keyed
 * by opportunity item, vendor, client and subsidiary. safeSyncInsert runs deleteAll then insert in
 * one transaction. The two brand queries join items to Product through trimmed catalog provider
 * codes and flag each brand found in the client's orders, returning BrandOpportunity rows sorted
 * by brand description.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.OpportunityItem

@Dao
interface OpportunityItemDao {
    @Transaction
    suspend fun safeSyncInsert(opportunityItem: Array<OpportunityItem>) {
        deleteAll()
        insert(*opportunityItem)
    }

    @Query("SELECT * FROM OpportunityItem")
    suspend fun getOpportunityItem(): List<OpportunityItem>

    /**
     * REPLACE drops a stored row with the same primary key first, so within one batch the last
     * duplicate wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg opportunityItem: OpportunityItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(opportunityItemList: List<OpportunityItem>)

    /**
     * Rows are matched by primary key, and the result counts only the rows actually changed.
     */
    @Update
    suspend fun update(vararg opportunityItem: OpportunityItem): Int

    @Delete
    suspend fun delete(vararg opportunityItem: OpportunityItem)

    @Query("DELETE FROM opportunityItem")
    suspend fun deleteAll(): Int

    /**
     * Returns a single String: when several rows match, only the first is used, and no match
     * yields an empty string.
     */
    @Query("SELECT COALESCE((SELECT typeObjective FROM OpportunityItem WHERE subsidiary = :subsidiary AND opportunityItemId = :opportunityItemId AND vendorId = :vendorId AND clientId = :clientId LIMIT 1), '')")
    suspend fun getTypeOpportunityItem(
        subsidiary: String,
        opportunityItemId: String,
        vendorId: String,
        clientId: String
    ): String

    /**
     * Filters on opportunityItemId alone, so rows of every vendor, client and subsidiary sharing
     * that id come back together.
     */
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

    /**
     * There is no client filter here: objectives of status 'S' rows for all of the vendor's
     * clients are returned, duplicates included.
     */
    @Query("SELECT objective FROM OpportunityItem WHERE subsidiary = :subsidiary AND status = 'S' AND opportunityItemId = :opportunityItemId AND vendorId = :vendorId")
    suspend fun getItemsOpportunityMixObjective(
        subsidiary:String,
        opportunityItemId: String,
        vendorId: String,
    ): List<String>

    /**
     * Brands come from products whose trimmed catalogProvider equals the objective of a status 'N'
     * item for these keys. isBrandIncluded is SQLite's 1 or 0 from IN. It is 1 when the objective
     * is also among the trimmed catalog providers of products on non-deleted order items of the
     * client's orders in this subsidiary, where orderSituationType is not 9 and the order is
     * either sent with orderDate equal to date or not yet sent. DISTINCT covers the pair, so one
     * brand can appear twice, once with each flag.
     */
    @Query("SELECT DISTINCT P.descCatalogProvider as brandCatalogProvider, OI.objective IN ( SELECT DISTINCT trim(PN.catalogProvider) FROM Product PN INNER JOIN OrderItem OIN ON PN.productId = OIN.orderItemId INNER JOIN `Order` ORN ON ORN.orderId = OIN.orderId WHERE ORN.clientId = :clientId AND PN.subsidiaryId = :subsidiary AND ORN.subsidiaryId = PN.subsidiaryId AND OIN.deleted = 0 AND ORN.orderSituationType <> 9 AND ( ( ORN.sent = 1 AND ORN.orderDate = :date ) OR ( ORN.sent = 0 AND ORN.clientId = :clientId ) ) ) as isBrandIncluded FROM OpportunityItem OI INNER JOIN Product P ON trim(P.catalogProvider) = OI.objective WHERE OI.subsidiary = :subsidiary AND OI.opportunityItemId = :opportunityItemId AND OI.status = 'N' AND OI.vendorId = :vendorId AND OI.clientId = :clientId ORDER BY P.descCatalogProvider ASC")
    suspend fun getOpportunityItemCatalogProviderDao(subsidiary: String,opportunityItemId: String, vendorId: String, clientId: String,  date: String): List<BrandOpportunity>

    /**
     * Same as the query above, but both the listed products and the order-side products are
     * limited to a provider whose first six characters equal provider; for example, ABC123 matches
     * a provider of ABC123-01.
     */
    @Query("SELECT DISTINCT P.descCatalogProvider as brandCatalogProvider, OI.objective IN ( SELECT DISTINCT trim(PN.catalogProvider) FROM Product PN INNER JOIN OrderItem OIN ON PN.productId = OIN.orderItemId INNER JOIN `Order` ORN ON ORN.orderId = OIN.orderId WHERE ORN.clientId = :clientId AND substr(PN.provider, 1, 6) = :provider AND PN.subsidiaryId = :subsidiary AND ORN.subsidiaryId = PN.subsidiaryId AND OIN.deleted = 0 AND ORN.orderSituationType <> 9 AND ( ( ORN.sent = 1 AND ORN.orderDate = :date ) OR ( ORN.sent = 0 AND ORN.clientId = :clientId ) ) ) as isBrandIncluded FROM OpportunityItem OI INNER JOIN Product P ON trim(P.catalogProvider) = OI.objective WHERE OI.subsidiary = :subsidiary AND OI.opportunityItemId = :opportunityItemId AND OI.status = 'N' AND OI.vendorId = :vendorId AND OI.clientId = :clientId AND substr(P.provider, 1, 6) = :provider ORDER BY P.descCatalogProvider ASC")
    suspend fun getOpportunityItemCatalogByProviderDao(subsidiary: String,opportunityItemId: String, vendorId: String, clientId: String, provider:String, date: String): List<BrandOpportunity>

}
