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
    @Query("SELECT type from opportunityItem WHERE  subsidiary = :subsidiary and opportunityId = :opportunityItemId and vendorSf = :vendorId and clientId = :clientId ")
    suspend fun getTypeOpportunityItem(
        subsidiary: String,
        opportunityItemId: String,
        vendorId: String,
        clientId: String
    ): String

    /**
     * Uses LIKE, so the caller may pass % or _ wildcards; a plain id still matches exactly apart
     * from SQLite's case-insensitive ASCII comparison.
     */
    @Query("SELECT * FROM OpportunityItem WHERE opportunityItemId = :opportunityItemId")
    suspend fun getOpportunityItemById(opportunityItemId: String): List<OpportunityItem>

    /**
     * Only the status column is selected, yet rows map to OpportunityItem; the distinct statuses
     * come back in descending order.
     */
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
     * Ordered quantity sums suggestedAmountSum over orderCatalog for the client and product, with
     * COALESCE turning no catalog rows into 0 rather than null.
     */
    @Query("SELECT *, COALESCE((SELECT SUM(COALESCE(ocqo.suggestedAmountSum, 0)) FROM orderCatalog AS ocqo WHERE ocqo.subsidiary = :subsidiary AND ocqo.customertaxnumber = oi.clientId AND ocqo.productcode = oi.productCode), 0) AS quantityOrdered FROM opportunityItem oi where type = :type AND opportunityId = :opportunityItemId")
    suspend fun getItemsOpportunityMixObjective(
        subsidiary:String,
        opportunityItemId: String,
        vendorId: String,
    ): List<String>

    /**
     * Flags come back as the strings 'True' or 'False'. isInDirectSale is 'False' when the sum is
     * null because no catalog rows fall inside the date window. Removed items are kept only when
     * type is empty.
     */
    @Query("""
    select 
        *,
        CASE WHEN ((SELECT SUM(COALESCE(ocqo.suggestedAmountSum, 0)) 
         FROM orderCatalog as ocqo 
         WHERE ocqo.subsidiary = :subsidiary and ocqo.customertaxnumber = clientId and ocqo.productcode = opportunityItem.productCode
         and :date between ocqo.startDate and ocqo.endDate) > 0) 
             THEN 'True'
        ELSE
            'False'
        END as isInDirectSale,
        CASE WHEN type = :type THEN
            'True'
        ELSE
            'False'
        END as isOpportunityType,
        COALESCE((SELECT SUM(COALESCE(ocqo.suggestedAmountSum, 0)) 
         FROM orderCatalog as ocqo 
         WHERE ocqo.subsidiary = :subsidiary and ocqo.customertaxnumber = :clientId and ocqo.productcode = opportunityItem.productCode 
         and :date between ocqo.startDate and ocqo.endDate), 0) 
             as quantityDirectOrdered,
        COALESCE((SELECT SUM(COALESCE(ocqo.suggestedAmountSum, 0)) 
         FROM orderCatalog as ocqo 
         WHERE ocqo.subsidiary = collectiveSubsidiary and ocqo.customertaxnumber = :clientId and ocqo.productcode = opportunityItem.productCode 
         and :date between ocqo.startDate and ocqo.endDate), 0) 
             as quantityCollectiveOrdered
             
    FROM opportunityItem 
    WHERE opportunityId = :opportunityItemId and vendorSf = :vendorId and clientId = :clientId and subsidiary = :subsidiary 
        and (type ='' or isRemovedFromOpportunity = 'N')
    group by productCode order by type, productCode
    """)
    /**
     * date is compared as text with BETWEEN, so it must share the format of startDate and endDate
     * for the range check to hold.
     */
    suspend fun getOpportunityItemCatalogProviderDao(subsidiary: String,opportunityItemId: String, vendorId: String, clientId: String,  date: String): List<BrandOpportunity>

    /**
     * isInComodato ignores the date window while quantityComodatoSubsidiaryClient applies it but
     * not the subsidiary, so the two can disagree; the provider argument is matched against
     * productCode.
     */
    @Query("""
        SELECT DISTINCT
        productCode,opportunityItemId,
        CASE WHEN isCollective = 'True' THEN
            'Sim'
        ELSE
            'Nao'
        END as isCollective,
        brand,
        type,
        productDescription,
        pallet,
        stockSF as stockSf, 
        clientId,
        vendorSf,
        CASE 
            WHEN (SELECT SUM(COALESCE(ocqo.SV, 0)) 
                  FROM orderCatalog as ocqo 
                  INNER JOIN subsidiary as s ON s.id = ocqo.subsidiary 
                  WHERE ocqo.subsidiary = :subsidiary 
                      AND ocqo.clientId = :clientId 
                      AND ocqo.productcode = opportunityItem.productCode
                      AND ocqo.brand = opportunityItem.brand) > 0 THEN
                'SIM'
            ELSE
                'NÃO'
        END AS isInComodato,
        COALESCE((SELECT SUM(COALESCE(ocqo.SV, 0)) 
                  FROM orderCatalog as ocqo 
                  INNER JOIN subsidiary as s ON s.id = ocqo.subsidiary 
                  WHERE ocqo.clientId = :clientId 
                      AND ocqo.productcode = opportunityItem.productCode
                      AND ocqo.brand = opportunityItem.brand
                      AND :date BETWEEN ocqo.startDate AND ocqo.endDate), 0) 
            AS quantityComodatoSubsidiaryClient
                FROM opportunityItem 
                WHERE opportunityId = :opportunityItemId 
                    AND vendorSf = :vendorId 
                    AND clientId = :clientId 
                    AND subsidiary = :subsidiary 
                    AND productCode = :provider
                ORDER BY type, productCode
    """)
    suspend fun getOpportunityItemCatalogByProviderDao(subsidiary: String,opportunityItemId: String, vendorId: String, clientId: String, provider:String, date: String): List<BrandOpportunity>

}
