package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem

/**
 * Most lookups return nullable lists, so callers must check for null as well as empty.
 */
interface OpportunityItemRepository {
    /**
     * Filters one item id by vendor, client and subsidiary at once.
     */
    suspend fun getOpportunityItemByVendorClientAndSubsidiaryId(opportunityItemId: String, vendorId: String, clientId: String, subsidiaryId: String): MutableList<OpportunityItem>?
    suspend fun getOpportunityItemById(opportunityItemId: String): MutableList<OpportunityItem>?
    suspend fun getOpportunityItem(): MutableList<OpportunityItem>?
    suspend fun getObjectiveMix(opportunity: Opportunity): MutableList<String>?
    suspend fun getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(opportunityItemId: String, vendorId: String, clientId: String, subsidiaryId: String): Int
}
