/*
 * Returns the opportunities a vendor can offer to one client of one company. It gets the vendor id
 * for the company from the user repository and fetches that vendor's opportunities for the client,
 * company and current date. It keeps every opportunity except those whose action is COB or
 * Synergy. Those are kept only when one of their items, loaded per opportunity from the item
 * repository, belongs to the client. The result keeps the repository's order.
 */
package com.weltalix.prinomex.domain.usecase.opportunityAvailable

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OpportunityItemRepository
import com.weltalix.prinomex.domain.repository.OpportunityRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.sealedClasses.OpportunityActionsName
import com.weltalix.prinomex.utils.LoggerUtil

class CheckIfAnOpportunityIsAvailableUseCase(
    private val globalValueRepository: GlobalValueRepository,
    private val userRepository: UserRepository,
    private val opportunityRepository: OpportunityRepository,
    private val opportunityItemRepository: OpportunityItemRepository,
    private val orderRepository: OrderRepository
) {
    /**
     * The selected client is used twice: as a filter in the opportunity query, and as the id that
     * COB and Synergy items must match.
     */
    suspend fun execute(selectedCompany: String, selectedClient: String): List<Opportunity> {
        return getOpportunityByVendorId(selectedCompany, selectedClient)
    }

    private suspend fun getOpportunityByVendorId(
        selectedCompany: String,
        clientId: String
    ): List<Opportunity> {
        val opportunitiesAvailable = mutableListOf<Opportunity>()

        // The vendor id can be null; it is then passed to the repository as an empty id, which
        // matches no opportunity.
        val vendorId = getUserId(selectedCompany)
        LoggerUtil.printlnInDebug(
            "--- CheckIfAnOpportunityIsAvailableUseCase - " +
                    "company: $selectedCompany, client: $clientId, vendor: $vendorId"
        )
        // The system date is read once per call and sent as the date of the single opportunity
        // query.
        val systemDate = DateUtils.getDate()
        val opportunityResponse =
            opportunityRepository.getOpportunityByVendorId(
                vendorId = vendorId.orEmpty(),
                clientId = clientId,
                subsidiaryId = selectedCompany,
                date = systemDate
            )


        // The item repository is queried once for each COB or Synergy opportunity, one after
        // another, so the number of item queries grows with the number of such opportunities.
        opportunityResponse.forEach {

            // COB and Synergy opportunities are only available when one of their items targets the client
            if (it.actions == OpportunityActionsName.Cob.type || it.actions == OpportunityActionsName.Synergy.type) {
                val itemsCOB =
                    opportunityItemRepository.getOpportunityItemById(it.opportunityId)

                // any is false on an empty item list, so a COB opportunity with no items is
                // dropped. For example, with items for clients A and B and clientId B, the
                // opportunity is kept.
                when (itemsCOB.any { item -> item.clientId == clientId }) {
                    true -> {
                        opportunitiesAvailable.add(it)
                    }
                    false -> {
                        //Do Nothing
                    }
                }
            } else {
                // Every other action type is kept without an item lookup.
                opportunitiesAvailable.add(it)
            }
        }

        // Returns a read-only copy, which is empty when the query finds nothing or every
        // COB/Synergy opportunity fails the item check.
        return opportunitiesAvailable.toList()
    }

    private suspend fun getUser(): User? {
        return userRepository.getLastLoggedUserAsync()
    }

    /**
     * The lookup is scoped by subsidiary and may return null.
     */
    private suspend fun getUserId(subsidiary: String): String? {
        return userRepository.getLastLoggedUserId(subsidiary)
    }

    private suspend fun getGlobalValue(): GlobalValue? {
        return globalValueRepository.getFirstAsync()
    }

    private suspend fun getOrder(): Order? {
        return orderRepository.getSelectedOrder()
    }
}
