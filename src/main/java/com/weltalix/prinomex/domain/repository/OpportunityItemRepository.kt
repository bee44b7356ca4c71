/*
 * Looks up OpportunityItem rows by id alone or with vendor, client and subsidiary, lists all of
 * them, derives strings for an Opportunity and counts completed items.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem

interface OpportunityItemRepository {
    suspend fun getOpportunityItemByVendorClientAndSubsidiaryId(opportunityItemId: String, vendorId: String, clientId: String, subsidiaryId: String): List<OpportunityItem>
    suspend fun getOpportunityItemById(opportunityItemId: String): List<OpportunityItem>
    suspend fun getOpportunityItem(): List<OpportunityItem>
    suspend fun getObjectiveMix(opportunity: Opportunity): List<String>
    /**
     * Uses the same four-string key order as the first lookup, so arguments can be passed in
     * matching order.
     */
    suspend fun getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(opportunityItemId: String, vendorId: String, clientId: String, subsidiaryId: String): Int
}
