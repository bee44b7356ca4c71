/*
 * Gives the opportunity dialog one suspend entry point per query. Each method forwards its
 * arguments unchanged either to the selected-order use case or to the opportunity use case, and
 * returns that result as is. The presenter holds no state of its own, so its methods can be called
 * in any order, and their results depend only on the two injected use cases. Every method
 * suspends, so callers need a coroutine scope.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter

import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import com.weltalix.prinomex.domain.usecase.order.GetOrderSelectedUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpportunityAvailableDialogPresenter(
    private val getOrderSelectedUseCase: GetOrderSelectedUseCase,
    private val opportunityAvailableUseCase: OpportunityAvailableUseCase
) {

    suspend fun getOrder1(): Order? {
        return getOrderSelectedUseCase.execute()
    }

    /**
     * Returns the same result as getOrder1, but the use case call is switched onto Dispatchers.IO.
     * getOrder1 instead runs on whichever dispatcher the caller is using.
     */
    suspend fun getOrder2(): Order? = withContext(Dispatchers.IO){
        getOrderSelectedUseCase.execute()
    }

    suspend fun execute(opportunity: Opportunity, catalogProvider: String = ""): List<Product> {
        return opportunityAvailableUseCase.execute(opportunity, catalogProvider)
    }

    suspend fun getProductBrandInTheCart(): Map<String, String>{
        return opportunityAvailableUseCase.getProductBrandInTheCart()
    }

    /**
     * The keys and values form the same BrandOpportunity and Opportunity pairing that
     * OpportunitySynergyViewHolder binds as a Pair.
     */
    suspend fun getProductCatalogProvider(opportunity: Opportunity): Map<BrandOpportunity, Opportunity>{
        return opportunityAvailableUseCase.getProductCatalogProvider(opportunity)
    }

    suspend fun getLackOpportunityMixCartPresenter(opportunity: Opportunity): Int{
        return opportunityAvailableUseCase.getLackOpportunityMixUseCase(opportunity)
    }

    suspend fun getLackOpportunityExclusivePresenter(): List<Double>{
        return opportunityAvailableUseCase.getLackOpportunityExclusiveUseCase()
    }

    suspend fun getLackOpportunityCobCartPresenter(opportunity: Opportunity, clientId: String):Int{
        return opportunityAvailableUseCase.getLackOpportunityCobUseCase(opportunity, clientId)
    }

    suspend fun getLackOpportunitySynergyCartPresenter(opportunity: Opportunity, clientId: String): Int{
        return opportunityAvailableUseCase.getLackOpportunitySynergyUseCase(opportunity, clientId)
    }

    suspend fun getOpportunityItemById(opportunityItemId: String): List<OpportunityItem> {
        return opportunityAvailableUseCase.getOpportunityItemById(opportunityItemId)
    }

    /**
     * The four ids are passed positionally to the use case in this order, so swapping the two
     * String arguments would silently query the wrong key.
     */
    suspend fun getOpportunityItemByVendorClientAndSubsidiaryId(
        opportunityItemId: String,
        vendorId: String,
        clientId: String,
        subsidiaryId: String
    ): List<OpportunityItem> {
        return opportunityAvailableUseCase.getOpportunityItemByVendorClientAndSubsidiaryId(
            opportunityItemId, vendorId, clientId, subsidiaryId
        )
    }

    /**
     * Takes the same four-id key as the method above but returns only a count, not the items
     * themselves.
     */
    suspend fun getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(
        opportunityItemId: String,
        vendorId: String,
        clientId: String,
        subsidiaryId: String
    ): Int {
        return opportunityAvailableUseCase.getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(
            opportunityItemId, vendorId, clientId, subsidiaryId
        )
    }

    suspend fun getCurrentCountOfSoldSynergyBrands(): Int {
        return opportunityAvailableUseCase.getCurrentCountOfSoldSynergyBrands()
    }
}
