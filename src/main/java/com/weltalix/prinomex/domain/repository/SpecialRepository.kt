/*
 * Declares the suspending queries behind specials for a customer within a subsidiary: finding
 * specials and their products, listing industry product ids, consolidating activator products
 * split into billed and non-billed sets, building catalog group and subgroup trees, and storing
 * calculated specials as SpecialPersistence. Most lookups come in pairs, one scoped by special id
 * and track code and one by supplier id. Every id is a String, and parameter order differs between
 * methods, so swapped arguments still compile.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialGroup
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryGroup
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialProduct
import com.weltalix.prinomex.domain.model.SpecialSubGroup
import com.weltalix.prinomex.domain.model.SupplierProductMap

interface SpecialRepository {
    /**
     * Takes subsidiaryId before customerId, while the two single-special lookups below take
     * customerId first.
     */
    suspend fun getSpecialByCustomer(subsidiaryId: String, customerId: String): List<Special>
    suspend fun getSpecialByCustomerAndProductId(
        customerId: String,
        subsidiaryId: String,
        productId: String
    ): Special?

    suspend fun getSpecialByProductIdAndSpecialId(
        specialId: String,
        customerId: String,
        subsidiaryId: String,
        productId: String
    ): Special?

    suspend fun getSpecialProductByProductId(
        specialId: String,
        trackId: String,
        productId: String,
        subsidiaryId: String
    ): SpecialProduct?

    suspend fun getSpecialProductByProductIdAndSupplier(
        specialId: String,
        trackId: String,
        productId: String,
        supplierId: String,
        customerId: String,
        subsidiaryId: String
    ): SpecialProduct?

    suspend fun getSpecialProductsByCustomerId(
        specialId: String,
        trackId: String,
        subsidiaryId: String
    ): List<SpecialProduct>

    /**
     * Returns bare product id strings rather than model objects, scoped by special id and track
     * id.
     */
    suspend fun getSpecialIndustryProductsIds(
        specialId: String,
        trackId: String,
        subsidiaryId: String,
        customerId: String
    ): List<String>

    /**
     * Replaces trackId with a supplier string but keeps special id, subsidiary and customer.
     */
    suspend fun getSpecialIndustryProductsIdsBySupplier(
        specialId: String,
        supplier: String,
        subsidiaryId: String,
        customerId: String
    ): List<String>

    /**
     * Adds a code filter on top of the special and track scope.
     */
    suspend fun getSpecialIndustryProductsIdsByCode(
        specialId: String,
        trackId: String,
        code: String,
        subsidiaryId: String,
        customerId: String
    ): List<String>

    /**
     * Combines the supplier and code filters; the parameter is named supplier, not supplierId.
     */
    suspend fun getSpecialIndustryProductsIdsByCodeAndSupplier(
        specialId: String,
        supplier: String,
        code: String,
        subsidiaryId: String,
        customerId: String
    ): List<String>

    /**
     * trackId is nullable only in the two billed non-supplier consolidations; the non-billed and
     * supplier variants require it.
     */
    suspend fun getConsolidatedListOfBilledSpecialActivatorProducts(
        specialId: String,
        trackId: String?,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialActivatorProduct>

    /**
     * Same keys as the billed activator query, but yields SpecialIndustryActivatorProduct items.
     */
    suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProducts(
        specialId: String,
        trackId: String?,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialIndustryActivatorProduct>

    /**
     * Supplier variants insert supplierId between trackId and subsidiaryId.
     */
    suspend fun getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(
        specialId: String,
        trackId: String,
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialActivatorProduct>

    /**
     * Industry counterpart of the billed supplier query, with identical parameter order.
     */
    suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(
        specialId: String,
        trackId: String,
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialIndustryActivatorProduct>

    /**
     * Non-billed queries mirror the billed ones in shape and order, except that trackId cannot be
     * null.
     */
    suspend fun getConsolidatedListOfNonBilledSpecialActivatorProducts(
        specialId: String,
        trackId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialActivatorProduct>

    suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProducts(
        specialId: String,
        trackId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialIndustryActivatorProduct>

    suspend fun getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(
        specialId: String,
        trackId: String,
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialActivatorProduct>

    suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProductsBySupplier(
        specialId: String,
        trackId: String,
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialIndustryActivatorProduct>

    /**
     * Among catalog queries, the only one with no filter.
     */
    suspend fun getAllCatalogSpecialIndustryGroups(): List<SpecialIndustryGroup>

    /**
     * Supplier-scoped subgroup queries drop specialId and trackCode; the industry variants below
     * also drop customerId.
     */
    suspend fun getCatalogSubGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup>

    suspend fun getCatalogSubGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup>

    suspend fun getIndustryCatalogSubGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String
    ): List<SpecialSubGroup>

    suspend fun getIndustryCatalogSubGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String
    ): List<SpecialSubGroup>

    suspend fun getCatalogGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialGroup>

    suspend fun getCatalogGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialGroup>

    suspend fun getCatalogGroupSpecialIndustryGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String
    ): List<SpecialIndustryGroup>

    /**
     * Unlike the other supplier-scoped catalog lookups, this one still requires specialId.
     */
    suspend fun getCatalogGroupSpecialIndustryGroupsBySupplier(
        specialId: String,
        supplierId: String,
        subsidiaryId: String
    ): List<SpecialIndustryGroup>

    /**
     * Finds one industry group by supplier and product only, and may return null.
     */
    suspend fun getCatalogGroupSpecialIndustryGroupsByProductId(
        supplierId: String,
        productId: String
    ): SpecialIndustryGroup?

    suspend fun getCatalogGroupSpecialSubGroupFromGroupBySupplier(
        groupId: String,
        subsidiaryId: String,
        customerId: String,
        supplierId: String
    ): List<SpecialSubGroup>

    /**
     * Takes the group query's four keys with groupId inserted after trackCode.
     */
    suspend fun getCatalogGroupSpecialSubGroupFromGroup(
        specialId: String,
        trackCode: String,
        groupId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup>

    suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroupBySupplier(
        supplierId: String,
        industryCode: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup>

    /**
     * Industry counterpart taking industryCode where the group version takes groupId.
     */
    suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroup(
        specialId: String,
        trackCode: String,
        industryCode: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup>

    suspend fun getSpecialsByCustomerAndSubGroup(
        customerId: String,
        subsidiaryId: String,
        groupId: String,
        subGroupId: String
    ): List<Special>

    /**
     * Counts over the same four keys as getSpecialsByCustomerAndSubGroup, which take customerId
     * before subsidiaryId.
     */
    suspend fun getStrategicProductCountByCustomerAndSubGroup(
        customerId: String,
        subsidiaryId: String,
        groupId: String,
        subGroupId: String
    ): Int

    /**
     * Non-null return, unlike the customer-scoped lookup below.
     */
    suspend fun getCalculatedSpecialById(specialId: String): SpecialPersistence

    /**
     * Null when the customer holds no calculated special with this id.
     */
    suspend fun getCalculatedSpecialByIdAndCustomer(
        specialId: String,
        customerId: String
    ): SpecialPersistence?

    suspend fun getCalculatedSpecialsByCustomerId(customerId: String): List<SpecialPersistence>

    /**
     * Takes only customerId; subsidiary plays no part in calculated-special lookups.
     */
    suspend fun getCalculatedVisibleSpecialsByCustomerId(customerId: String): List<SpecialPersistence>

    suspend fun addCalculatedSpecial(calculatedSpecial: SpecialPersistence)

    /**
     * Deletion can target one customer or, with no arguments, go through
     * deleteAllCalculatedSpecials.
     */
    suspend fun deleteCalculatedSpecialsByCustomerId(customerId: String)

    suspend fun deleteAllCalculatedSpecials()

    /**
     * Declared with out variance, so an Array of any Special subtype can be passed.
     */
    suspend fun updateAsync(specials: Array<out Special>): Int

    /**
     * Takes no arguments and yields code-to-product pairs as SupplierProductMap values.
     */
    suspend fun getMappedListOfSpecialSupplierAndProduct(): List<SupplierProductMap>
}
