/*
 * Finds the products that meet a sales opportunity and gathers cart and opportunity-progress data,
 * passing almost every query to the product, order, order-item and opportunity-item repositories.
 * execute picks one product query by the opportunity's action type, and synergy results are
 * narrowed to the opportunity's provider when one is set. The selected order is loaded once,
 * lazily and by blocking, and its subsidiary id scopes the exclusive query and the brand lookups.
 * getProductBrandInTheCart walks the cart's order item ids and pairs each product's stored brand
 * with a brand name taken from that product's detail HTML.
 */
package com.weltalix.prinomex.domain.usecase.opportunityAvailable

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OpportunityItemRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.sealedClasses.OpportunityActionsName
import com.weltalix.prinomex.sealedClasses.ProductRatingType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class OpportunityAvailableUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val orderRepository: OrderRepository,
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository,
    private val opportunityItemRepository: OpportunityItemRepository
) {
    /**
     * Fetched on first access only and then cached for the life of this instance, blocking the
     * calling thread meanwhile, so later changes to the selected order are not seen here, unlike
     * getOrder, which queries again on every call.
     */
    private val order by lazy { runBlocking { orderRepository.getSelectedOrder() } }

    /**
     * An action value matching none of the four known types yields an empty list rather than an
     * error.
     */
    suspend fun execute(opportunity: Opportunity, catalogProvider: String): List<Product> =
        when (opportunity.actions) {
            OpportunityActionsName.Cob.type -> getProductCob(opportunity)
            OpportunityActionsName.Synergy.type -> getProductSynergy(opportunity, catalogProvider)
            OpportunityActionsName.Exclusive.type -> getProductExclusive()
            OpportunityActionsName.Mix.type -> getProductMix(opportunity)
            else -> listOf()
        }

    suspend fun getCurrentCountOfSoldSynergyBrands(): Int =
        productRepository.getCurrentCountOfSoldSynergyBrands()

    suspend fun getOpportunityItemById(opportunityItemId: String): List<OpportunityItem> {
        return opportunityItemRepository.getOpportunityItemById(opportunityItemId)
    }

    suspend fun getOpportunityItemByVendorClientAndSubsidiaryId(
        opportunityItemId: String,
        vendorId: String,
        clientId: String,
        subsidiaryId: String
    ): List<OpportunityItem> {
        return opportunityItemRepository.getOpportunityItemByVendorClientAndSubsidiaryId(opportunityItemId, vendorId, clientId, subsidiaryId)
    }

    suspend fun getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(opportunityItemId: String, vendorId: String, clientId: String, subsidiaryId: String): Int {
        return opportunityItemRepository.getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(opportunityItemId, vendorId, clientId, subsidiaryId)
    }

    private suspend fun getProductByBrand(brandCod: String): List<Product> =
        productRepository.getProductByBrand(order?.subsidiaryId.orEmpty(), brandCod)

    private suspend fun getProductExclusive(): List<Product> {
        val subsidiaryId = order?.subsidiaryId.orEmpty()
        // Both plain exclusive and exclusive-with-discount rating types are requested in a single
        // repository call.
        val list = listOf(
            ProductRatingType.Exclusive.type,
            ProductRatingType.ExclusiveWithDiscount.type
        )
        return productRepository.getProductExclusive(
            subsidiaryId = subsidiaryId,
            type = list
        )
    }

    private suspend fun getProductMix(opportunity: Opportunity): List<Product> {
        return productRepository.getProductMix(opportunity)
    }

    private suspend fun getProductCob(opportunity: Opportunity): List<Product> {
        return productRepository.getProductCob(opportunity)
    }

    private suspend fun getProductSynergy(opportunity: Opportunity, catalogProvider: String): List<Product> {
        val list = productRepository.getProductSynergy(opportunity, catalogProvider)
        // With no provider on the opportunity the repository list comes back unfiltered; otherwise
        // only equal providers stay, so providers X, Y, X filtered by X leave two products.
        val pr = opportunity.provider ?: return list
        return list.filter { it.provider == pr }
    }

    /**
     * Runs on the IO dispatcher and may return null, which callers below handle with safe calls.
     */
    suspend fun getOrder() = withContext(Dispatchers.IO) {
        orderRepository.getSelectedOrder()
    }

    /**
     * No selected order gives an empty list; otherwise the items of that order are reduced to
     * their order item ids.
     */
    private suspend fun getOrderItemInCart(): List<String> = getOrder()?.let {
        val items = orderItemRepository.getTotalAmountItemInOrder(
            subsidiaryId = it.subsidiaryId,
            orderId = it.orderId
        )
        items.map { item -> item.orderItemId }
    }.orEmpty()

    /**
     * Keys are brands from the product records and values are brands parsed from the detail HTML,
     * so two cart items of the same brand keep only the later item's value. A parsed brand of ":
     * ACME CO)" becomes "ACME CO" once the colon, space and parenthesis are stripped.
     */
    suspend fun getProductBrandInTheCart(): Map<String, String> = mutableMapOf<String, String>().also { mapa ->

        val list = getOrderItemInCart()

        // An empty cart returns a fresh empty map before any product lookup is made.
        if (list.isEmpty()) return mutableMapOf()

        list.forEach { item ->
            val subsidiaryId = order?.subsidiaryId ?: "02"
            val brand = productRepository.getByIdAsync(
                productId = item,
                subsidiaryId = subsidiaryId
            ).brand

            mapa[brand] =
                extractProductBrandInHtml(productRepository.getHtmlDetailProductInformationAsync(item))
        }
    }

    private suspend fun getOpportunityItemCatalogProviderUseCase(opportunity: Opportunity) =
        productRepository.getOpportunityItemCatalogProviderRepository(opportunity)

    /**
     * Every brand opportunity the repository returns maps to the same given opportunity; an empty
     * result leaves the map empty through the labelled return.
     */
    suspend fun getProductCatalogProvider(opportunity: Opportunity) = mutableMapOf<BrandOpportunity, Opportunity>().also {
        val obsa = getOpportunityItemCatalogProviderUseCase(opportunity).ifEmpty { return@also }
        obsa.forEach { op ->
            it += op to opportunity
        }
    }

    // Takes the upper-case brand name that follows ": " and ends at ")" in the product detail HTML
    private fun extractProductBrandInHtml(html : String) : String =
        Regex("\\:\\s([A-Z])+(\\s[(A-Z)]+)?(\\s[(A-Z)]+)?[)]").find(html)?.value?.replace(": ", "")?.replace(")", "").orEmpty()

    suspend fun getLackOpportunityMixUseCase(
        opportunity: Opportunity,
    ): Int = productRepository.getLackOpportunityMixCartRepository(opportunity)

    suspend fun getLackOpportunityExclusiveUseCase(): List<Double> =
        productRepository.getLackOpportunityExclusiveRepository()

    /**
     * The cob and synergy shortfall counts are scoped to a client id, while the mix count takes
     * only the opportunity and the exclusive query takes no arguments.
     */
    suspend fun getLackOpportunityCobUseCase(
        opportunity: Opportunity,
        clientId: String
    ): Int {
        return productRepository.getLackOpportunityCobCartRepository(opportunity, clientId)
    }

    suspend fun getLackOpportunitySynergyUseCase(
        opportunity: Opportunity,
        clientId: String
    ): Int {
        return productRepository.getLackOpportunitySynergyCartRepository(opportunity, clientId)
    }
}
