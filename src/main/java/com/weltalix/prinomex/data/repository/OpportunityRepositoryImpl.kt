/*
 * Forwards opportunity queries to the DAO: one takes no filter, the other filters by vendor,
 * client, subsidiary and date.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OpportunityDao
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.repository.OpportunityRepository

class OpportunityRepositoryImpl(
    private val opportunityDao: OpportunityDao,
    private val globalValueUtils: GlobalValueUtils
) : OpportunityRepository {

    override suspend fun getOpportunity(): List<Opportunity> {
        return opportunityDao.getOpportunity()
    }

    override suspend fun getOpportunityByVendorId(vendorId: String,clientId: String,subsidiaryId: String,date: String): List<Opportunity> {
        // The arguments are reordered to the DAO's order (vendorId, subsidiaryId, date, clientId),
        // which differs from this method's own parameter order.
        return opportunityDao.getOpportunityByVendorId(vendorId,subsidiaryId,date, clientId)
    }

}
