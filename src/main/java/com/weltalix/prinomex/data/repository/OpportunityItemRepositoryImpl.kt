/*
 * Exposes opportunity item queries by passing each call straight to the DAO and returning its
 * result unchanged. The lookups differ only in how they filter: by id alone, by id plus vendor,
 * client and subsidiary, or as a count of completed items under those same four keys.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OpportunityItemDao
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem
import com.weltalix.prinomex.domain.repository.OpportunityItemRepository

class OpportunityItemRepositoryImpl(
    private val opportunityItemDao: OpportunityItemDao,private val globalValueUtils: GlobalValueUtils
) : OpportunityItemRepository {

    override suspend fun getOpportunityItem(): List<OpportunityItem> {
        // Returns items with no filter applied.
        return opportunityItemDao.getOpportunityItem()
    }

    override suspend fun getOpportunityItemById(opportunityItemId: String): List<OpportunityItem> {
        return opportunityItemDao.getOpportunityItemById(opportunityItemId)
    }

    override suspend fun getOpportunityItemByVendorClientAndSubsidiaryId(
        opportunityItemId: String,
        vendorId: String,
        clientId: String,
        subsidiaryId: String
    ): List<OpportunityItem> {
        return opportunityItemDao.getOpportunityItemByVendorClientAndSubsidiaryId(opportunityItemId, vendorId, clientId, subsidiaryId)
    }

    override suspend fun getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(
        opportunityItemId: String,
        vendorId: String,
        clientId: String,
        subsidiaryId: String
    ): Int {
        // Uses the same four keys as the lookup above, but the DAO returns only a count of the
        // items it treats as completed.
        return opportunityItemDao.getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(opportunityItemId, vendorId, clientId,subsidiaryId )
    }

    override suspend fun getObjectiveMix(opportunity: Opportunity): List<String> {
        // Unpacks the Opportunity into DAO arguments: its opportunityId fills the
        // opportunityItemId argument, and its subsidiaryId and vendorId fill the other two.
        return opportunityItemDao.getItemsOpportunityMixObjective(
            subsidiary = opportunity.subsidiaryId,
            opportunityItemId = opportunity.opportunityId,
            vendorId = opportunity.vendorId
        )
    }

}
