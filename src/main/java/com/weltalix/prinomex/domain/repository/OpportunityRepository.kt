/*
 * Lists all Opportunity records or those matching a vendor, client, subsidiary and date string.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Opportunity

interface OpportunityRepository {
    suspend fun getOpportunity(): List<Opportunity>
    suspend fun getOpportunityByVendorId(
        vendorId: String,
        clientId: String,
        subsidiaryId: String,
        date: String
    ): List<Opportunity>
}
