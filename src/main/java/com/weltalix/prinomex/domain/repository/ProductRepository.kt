package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.sealedClasses.ProductFilterType
import com.weltalix.prinomex.sealedClasses.PromotionOrOfferProductType

interface ProductRepository {
    suspend fun listByFiltersIntersectionAsync(
        subgroupId: String,
        typeList: List<ProductFilterType>,
        searchValue: String,
        pageStart: Int,
        pageSize: Int,
        subsidiaryId: String,
        clientId: String,
        isStoreVision: Boolean
    ): List<Product>

    /**
     * Non-null result; use the nullable variant when the product may be absent.
     */
    suspend fun getByIdAsync(productId: String, subsidiaryId: String): Product
    suspend fun getByEanAsync(ean: String): Product?
    suspend fun getHtmlDetailProductInformationAsync(productId: String): String
    suspend fun getPromotionOrOfferProductTypeAsync(product: Product): PromotionOrOfferProductType
    suspend fun getOfferProductListAsync(offerId: String): List<Product>
    /**
     * Returns an Int count rather than the updated products.
     */
    suspend fun updateAsync(groups: Array<Product>): Int
    suspend fun checkImportantProductNotAddedAsync(currentlySelectedSubgroup: String): List<Product>
    suspend fun getImportantProductNotAddedInOrder(subsidiaryId: String): List<Product>
    suspend fun getProductByProvider(provider: String): List<Product>
    suspend fun getProductByBrand(subsidiaryId: String, brand: String): List<Product>
    suspend fun getProductExclusive(subsidiaryId: String, type: List<String>): List<Product>
    suspend fun getProductMix(opportunity: Opportunity): List<Product>
    suspend fun getProductCob(opportunity: Opportunity): List<Product>
    suspend fun getProductSynergy(opportunity: Opportunity, catalogProvider: String): List<Product>
    suspend fun getOpportunityItemCatalogProviderRepository(opportunity: Opportunity): List<BrandOpportunity>

    /** Distinct brands of the products in the selected order. */
    suspend fun getCurrentCountOfSoldSynergyBrands(): Int
    suspend fun getLackOpportunityMixCartRepository(opportunity: Opportunity): Int

    /** Value of each exclusive product in the selected order. */
    suspend fun getLackOpportunityExclusiveRepository(): List<Double>
    suspend fun getLackOpportunityCobCartRepository(opportunity: Opportunity, clientId: String): Int
    suspend fun getLackOpportunitySynergyCartRepository(opportunity: Opportunity, clientId: String): Int
    suspend fun getDiscountInEscalatedRangeProductAsync(
        productId: String,
        escalatedId: String,
        subsidiaryId: String
    ): Double

    suspend fun getSuggestedProductListAsync(productId: String): List<Product>
    /**
     * Nullable counterpart of the non-null id lookup.
     */
    suspend fun getByIdNullableAsync(productId: String, subsidiaryId: String): Product?
    suspend fun getSafeListByProductIdsAsync(productIdList: List<String>, subsidiaryId: String): List<Product>

    /**
     * The products a notification or deep link lists, in the current subsidiary.
     */
    suspend fun getProductsDeepLink(productIdList: List<String>): List<Product>
}
