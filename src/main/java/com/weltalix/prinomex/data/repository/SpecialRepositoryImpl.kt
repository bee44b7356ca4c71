/*
 * Forwards each special query to one of three DAOs: SpecialDao for specials and their catalog
 * groups, SpecialProductDao for special product lists and IDs, and SpecialPersistenceDao for
 * calculated specials. Most methods pass their arguments straight through. Several also append
 * currentDate, which is rebuilt from the clock on each access, so one long-lived instance still
 * filters by the day of each call. The calculated-special methods only read and write the
 * persistence DAO and never take a date. The few methods with logic of their own throw on a
 * missing row, build a product from fixed values, or turn a null list into an empty one.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.SpecialDao
import com.weltalix.prinomex.data.local.dao.SpecialPersistenceDao
import com.weltalix.prinomex.data.local.dao.SpecialProductDao
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialGroup
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryGroup
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialProduct
import com.weltalix.prinomex.domain.model.SpecialSubGroup
import com.weltalix.prinomex.domain.model.SupplierProductMap
import com.weltalix.prinomex.domain.repository.SpecialRepository

import java.util.Date

/**
 * Repository for specials, their products and the calculated specials kept locally. Many queries
 * pass currentDate so the DAO can limit results to the day of the call.
 */
class SpecialRepositoryImpl(
    private val specialDao: SpecialDao,
    private val specialProductDao: SpecialProductDao,
    private val specialPersistenceDao: SpecialPersistenceDao
) :
    BaseRepositoryImpl(), SpecialRepository {
    /**
     * Read at each use, so every date-filtered query below uses the call day, also in an instance
     * kept past midnight.
     */
    val date: Date get() = Date()

    // Today's date formatted as yyyyMMdd, from one reading of the clock
    val currentDate: String get() = date.let { (it.year + 1900).toString() + leadingZeroUtil(it.month + 1) + leadingZeroUtil(it.date) }

    override suspend fun getSpecialByCustomer(subsidiaryId: String, customerId: String): List<Special> {
        // Filters by currentDate, the day of the call.
        return specialDao.getSpecialByCustomer(subsidiaryId, customerId, currentDate)
    }

    /**
     * Pads values below 10 to two digits, so the date reads as a fixed-width yyyyMMdd string. For
     * example, Date.month is zero-based, so month index 8 becomes 9 and is padded to "09", while
     * day 12 stays "12". Date.year counts from 1900, which is why currentDate adds 1900 before
     * calling this. Callers only pass months 1 to 12 and days 1 to 31, so at most one zero is ever
     * added.
     */
    private fun leadingZeroUtil(i: Int): String {
        return if (i < 10) "0$i" else "$i"
    }

    /**
     * The consolidated activator lists, billed or not, take no currentDate, so they are not
     * limited to the call day the way the industry ID queries are. trackId is nullable here and is
     * passed on unchanged for the DAO to handle.
     */
    override suspend fun getConsolidatedListOfBilledSpecialActivatorProducts(
        specialId: String,
        trackId: String?,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialActivatorProduct> {
        return specialProductDao.getConsolidatedListOfBilledSpecialActivatorProducts(specialId, trackId, subsidiaryId, customerId)
    }

    override suspend fun getSpecialIndustryProductsIdsByCode(
        specialId: String,
        trackId: String,
        code: String,
        subsidiaryId: String,
        customerId: String
    ): List<String> {
        // The industry ID queries all take currentDate, the day of the call, as a filter.
        return specialProductDao.getSpecialIndustryProductsIdsByCode(specialId, trackId, code, currentDate, subsidiaryId, customerId)
    }

    /**
     * Same query as the by-code variant above, but without the code filter.
     */
    override suspend fun getSpecialIndustryProductsIds(
        specialId: String,
        trackId: String,
        subsidiaryId: String,
        customerId: String
    ): List<String> {
        return specialProductDao.getSpecialIndustryProductsIds(specialId, trackId, currentDate, subsidiaryId, customerId)
    }

    /**
     * Every argument is a String, so the compiler cannot catch a swapped position. currentDate has
     * to stay between code and subsidiaryId to match the order the DAO expects.
     */
    override suspend fun getSpecialIndustryProductsIdsByCodeAndSupplier(
        specialId: String,
        supplier: String,
        code: String,
        subsidiaryId: String,
        customerId: String
    ): List<String> {
        return specialProductDao.getSpecialIndustryProductsIdsByCodeAndSupplier(
            specialId,
            supplier,
            code,
            currentDate,
            subsidiaryId,
            customerId
        )
    }

    /**
     * Supplier variant of the ID lookup without a code. It is date-filtered like the others.
     */
    override suspend fun getSpecialIndustryProductsIdsBySupplier(
        specialId: String,
        supplier: String,
        subsidiaryId: String,
        customerId: String
    ): List<String> {
        return specialProductDao.getSpecialIndustryProductsIdsBySupplier(specialId, supplier, currentDate, subsidiaryId, customerId)
    }

    /**
     * Supplier-scoped billed list. Like the other consolidated lists, it has no date argument.
     */
    override suspend fun getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(
        specialId: String,
        trackId: String,
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialActivatorProduct> {
        return specialProductDao.getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(specialId, trackId, supplierId, subsidiaryId, customerId)
    }

    /**
     * Non-billed counterpart of the billed supplier list above, with the same arguments in the
     * same order.
     */
    override suspend fun getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(
        specialId: String,
        trackId: String,
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialActivatorProduct> {
        return specialProductDao.getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(specialId, trackId, supplierId, subsidiaryId, customerId)
    }

    /**
     * Among the industry activator lists, only this billed, unscoped one accepts a null trackId.
     */
    override suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProducts(
        specialId: String,
        trackId: String?,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialIndustryActivatorProduct> {
        return specialProductDao.getConsolidatedListOfBilledSpecialIndustryActivatorProducts(specialId, trackId, subsidiaryId, customerId)
    }

    override suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(
        specialId: String,
        trackId: String,
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialIndustryActivatorProduct> {
        return specialProductDao.getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(
            specialId,
            trackId,
            supplierId,
            subsidiaryId,
            customerId
        )
    }

    /**
     * Non-billed list across all suppliers. trackId is required here, unlike in the billed
     * variant.
     */
    override suspend fun getConsolidatedListOfNonBilledSpecialActivatorProducts(
        specialId: String,
        trackId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialActivatorProduct> {
        return specialProductDao.getConsolidatedListOfNonBilledSpecialActivatorProducts(specialId, trackId, subsidiaryId, customerId)
    }

    override suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProducts(
        specialId: String,
        trackId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialIndustryActivatorProduct> {
        return specialProductDao.getConsolidatedListOfNonBilledSpecialIndustryActivatorProducts(specialId, trackId, subsidiaryId, customerId)
    }

    override suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProductsBySupplier(
        specialId: String,
        trackId: String,
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialIndustryActivatorProduct> {
        return specialProductDao.getConsolidatedListOfNonBilledSpecialIndustryActivatorProductsBySupplier(
            specialId,
            trackId,
            supplierId,
            subsidiaryId,
            customerId
        )
    }

    /**
     * Calculated specials are keyed by customer only: there is no subsidiary and no date, so rows
     * stay readable on later days.
     */
    override suspend fun getCalculatedSpecialsByCustomerId(customerId: String): List<SpecialPersistence> {
        return specialPersistenceDao.getCalculatedSpecialsByCustomerId(customerId)
    }

    /**
     * Visibility filtering is done inside the DAO query, not here.
     */
    override suspend fun getCalculatedVisibleSpecialsByCustomerId(customerId: String): List<SpecialPersistence> {
        return specialPersistenceDao.getCalculatedVisibleSpecialsByCustomerId(customerId)
    }

    /**
     * The !! throws a NullPointerException when no calculated special has this ID. Use
     * getCalculatedSpecialByIdAndCustomer when a missing row is expected, because that method
     * returns null instead.
     */
    override suspend fun getCalculatedSpecialById(specialId: String): SpecialPersistence {
        return specialPersistenceDao.getCalculatedSpecialById(specialId)!!
    }

    /**
     * Clears only this customer's calculated rows. deleteAllCalculatedSpecials clears every
     * customer's rows.
     */
    override suspend fun deleteCalculatedSpecialsByCustomerId(customerId: String) {
        specialPersistenceDao.deleteCalculatedSpecialsByCustomerId(customerId)
    }

    /**
     * The DAO insert takes an array, so the single item is wrapped. Any conflict handling for an
     * existing ID is decided by the DAO.
     */
    override suspend fun addCalculatedSpecial(calculatedSpecial: SpecialPersistence) {
        specialPersistenceDao.insert(arrayOf(calculatedSpecial))
    }

    /**
     * Returns null when the special has no calculated row for this customer.
     */
    override suspend fun getCalculatedSpecialByIdAndCustomer(specialId: String, customerId: String): SpecialPersistence? {
        return specialPersistenceDao.getCalculatedSpecialByIdAndCustomer(specialId, customerId)
    }

    /**
     * Supplier-scoped groups have no specialId or trackCode. They are filtered by supplier,
     * subsidiary and customer only.
     */
    override suspend fun getCatalogGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialGroup> {
        return specialDao.getCatalogGroupSpecialGroupsBySupplier(supplierId, subsidiaryId, customerId)
    }

    override suspend fun getCatalogGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialGroup> {
        return specialDao.getCatalogGroupSpecialGroups(specialId, trackCode, subsidiaryId, customerId)
    }

    /**
     * Industry groups take no customerId, so the result is the same for every customer in the
     * subsidiary.
     */
    override suspend fun getCatalogGroupSpecialIndustryGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String
    ): List<SpecialIndustryGroup> {
        return specialDao.getCatalogGroupSpecialIndustryGroups(specialId, trackCode, subsidiaryId)
    }

    override suspend fun getCatalogSubGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup> {
        return specialDao.getCatalogSubGroupSpecialGroups(specialId, trackCode, subsidiaryId, customerId)
    }

    override suspend fun getCatalogSubGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup> {
        return specialDao.getCatalogSubGroupSpecialGroupsBySupplier(supplierId, subsidiaryId, customerId)
    }

    override suspend fun getIndustryCatalogSubGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String
    ): List<SpecialSubGroup> {
        return specialDao.getIndustryCatalogSubGroupSpecialGroups(specialId, trackCode, subsidiaryId)
    }

    /**
     * The spread operator forwards the vararg array to the DAO. The returned Int is whatever the
     * DAO update reports.
     */
    override suspend fun updateAsync(vararg specials: Special): Int {
        return specialDao.update(*specials)
    }

    override suspend fun getSpecialsByCustomerAndSubGroup(
        customerId: String,
        subsidiaryId: String,
        groupId: String,
        subGroupId: String
    ): List<Special> {
        // Date-filtered like the other customer queries, using the day of the call.
        return specialDao.getSpecialsByCustomerAndSubGroup(customerId, subsidiaryId, groupId, subGroupId, currentDate)
    }

    /**
     * Returns null when no special active on the call day covers the product for this customer.
     */
    override suspend fun getSpecialByCustomerAndProductId(
        customerId: String,
        subsidiaryId: String,
        productId: String
    ): Special? {
        return specialDao.getSpecialByCustomerAndProductId(customerId, subsidiaryId, productId, currentDate)
    }

    override suspend fun getSpecialByProductIdAndSpecialId(
        specialId: String,
        customerId: String,
        subsidiaryId: String,
        productId: String
    ): Special? {
        return specialDao.getSpecialByProductIdAndSpecialId(specialId, customerId, subsidiaryId, productId, currentDate)
    }

    /**
     * Product lookup within one special and track. It is date-filtered but not tied to a customer.
     */
    override suspend fun getSpecialProductByProductId(
        specialId: String,
        trackId: String,
        productId: String,
        subsidiaryId: String
    ): SpecialProduct? {
        return specialProductDao.getSpecialProductByProductId(specialId, trackId, productId, subsidiaryId, currentDate)
    }

    /**
     * Removes calculated specials for all customers, not just one.
     */
    override suspend fun deleteAllCalculatedSpecials() {
        specialPersistenceDao.deleteAll()
    }

    /**
     * Does not read the special's own product rows. It builds a SpecialProduct from the generic
     * product's barcode, with specialId, trackId and productId as given and fixed literal values
     * in the remaining fields.
     */
    override suspend fun getSpecialProductByProductIdAndSupplier(
        specialId: String,
        trackId: String,
        productId: String,
        supplierId: String,
        customerId: String,
        subsidiaryId: String
    ): SpecialProduct {
        // The !! below throws when no generic product matches this product, supplier and
        // subsidiary.
        val product = specialProductDao.getGenericProductByProductIdAndSupplier(productId, supplierId, subsidiaryId)
        return SpecialProduct(specialId, trackId, productId, product!!.barcode, "", "AMBOS", "N", "0")
    }

    override suspend fun getCatalogGroupSpecialSubGroupFromGroupBySupplier(
        groupId: String,
        subsidiaryId: String,
        customerId: String,
        supplierId: String
    ): List<SpecialSubGroup> {
        return specialDao.getCatalogGroupSpecialSubGroupFromGroupBySupplier(groupId, subsidiaryId, customerId, supplierId)
    }

    override suspend fun getCatalogGroupSpecialSubGroupFromGroup(
        specialId: String,
        trackCode: String,
        groupId: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup> {
        return specialDao.getCatalogGroupSpecialSubGroupFromGroup(specialId, trackCode, groupId, subsidiaryId, customerId)
    }

    override suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroup(
        specialId: String,
        trackCode: String,
        industryCode: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup> {
        return specialDao.getCatalogGroupSpecialSubGroupFromIndustryGroup(
            specialId,
            trackCode,
            industryCode,
            subsidiaryId,
            customerId
        )
    }

    override suspend fun getCatalogGroupSpecialIndustryGroupsBySupplier(
        specialId: String,
        supplierId: String,
        subsidiaryId: String
    ): List<SpecialIndustryGroup> {
        return specialDao.getCatalogGroupSpecialIndustryGroupsBySupplier(specialId, supplierId, subsidiaryId)
    }

    override suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroupBySupplier(
        supplierId: String,
        industryCode: String,
        subsidiaryId: String,
        customerId: String
    ): List<SpecialSubGroup> {
        return specialDao.getCatalogGroupSpecialSubGroupFromIndustryGroupFromBySupplier(
            supplierId,
            industryCode,
            subsidiaryId,
            customerId
        )
    }

    override suspend fun getIndustryCatalogSubGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String
    ): List<SpecialSubGroup> {
        return specialDao.getIndustryCatalogSubGroupSpecialGroupsBySupplier(supplierId, subsidiaryId)
    }

    /**
     * Returns a single industry group, or null when the product has none for this supplier.
     */
    override suspend fun getCatalogGroupSpecialIndustryGroupsByProductId(
        supplierId: String,
        productId: String
    ): SpecialIndustryGroup? {
        return specialDao.getCatalogGroupSpecialIndustryGroupsByProductId(supplierId, productId)
    }

    /**
     * The count is limited to the call day, like getSpecialsByCustomerAndSubGroup, so the two stay
     * consistent for the same subgroup.
     */
    override suspend fun getStrategicProductCountByCustomerAndSubGroup(
        customerId: String,
        subsidiaryId: String,
        groupId: String,
        subGroupId: String
    ): Int {
        return specialDao.getStrategicProductCountByCustomerAndSubGroup(customerId, subsidiaryId, groupId, subGroupId, currentDate)
    }

    /**
     * orEmpty turns a null DAO result into an empty list, so callers always get a non-null list.
     */
    override suspend fun getSpecialProductsByCustomerId(
        specialId: String,
        trackId: String,
        subsidiaryId: String
    ): List<SpecialProduct> {
        return specialProductDao.getSpecialProductsByCustomerId(specialId, trackId, subsidiaryId, currentDate).orEmpty()
    }

    /**
     * Unfiltered reads: every industry group and every supplier-product pair, with no subsidiary,
     * customer or date.
     */
    override suspend fun getAllCatalogSpecialIndustryGroups(): List<SpecialIndustryGroup> {
        return specialDao.getAllCatalogSpecialIndustryGroups()
    }

    override suspend fun getMappedListOfSpecialSupplierAndProduct(): List<SupplierProductMap> {
        return specialDao.getMappedListOfSpecialSupplierAndProduct()
    }
}
