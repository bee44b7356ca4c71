/*
 * Reads SpecialProduct rows, and the order, product and supplier-family tables linked to them
 * through the Special row with the same code, and replaces the SpecialProduct table wholesale.
 * Single-special lookups filter Special by subsidiary and a string date window. The consolidated
 * lists join OrderItem, Order and Product, sum quantities and amounts per order and product, and
 * split on whether Order.billingDate is empty. Industry variants add SpecialFamilySupplierProduct
 * and SpecialFamilySupplier, linked through the special's supplier, and the id queries return
 * distinct product ids. safeSyncInsert wraps a full clear and reload of the table in one
 * transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialProduct

/**
 * Room DAO for SpecialProduct, plus joins that resolve activator and industry-activator
 * products for a special, track, subsidiary and customer.
 */
@Dao
interface SpecialProductDao {
    /**
     * Returns every row with no filter and no ORDER BY, so callers get rows in whatever order
     * SQLite reads them. SQLite table names are case-insensitive, so the backticked lowercase name
     * is the same SpecialProduct table the other queries use. An empty table gives an empty list.
     */
    @Query("SELECT * FROM `specialProduct`")
    suspend fun getAll(): List<SpecialProduct>

    /**
     * Dates are bound as strings, so the startDate/endDate window only works if stored dates and
     * currentDate share a format that sorts lexically, such as ISO yyyy-MM-dd. Returns null when no
     * row is in the window.
     */
    @Query("SELECT SP.* FROM SpecialProduct AS SP INNER JOIN Special AS S ON S.code = SP.code WHERE SP.code = :specialId AND SP.product = :productId AND SP.trackCode = :trackId AND S.subsidiaryId = :subsidiaryId AND S.startDate <= :currentDate AND S.endDate >= :currentDate ORDER BY S.endDate DESC LIMIT 1")
    suspend fun getSpecialProductByProductId(specialId: String, trackId: String, productId: String, subsidiaryId: String, currentDate: String): SpecialProduct?

    @Query("SELECT SP.* FROM SpecialProduct AS SP INNER JOIN Special AS S ON S.code = SP.code WHERE SP.code = :specialId AND SP.trackCode = :trackId AND S.subsidiaryId = :subsidiaryId AND S.startDate <= :currentDate AND S.endDate >= :currentDate")
    suspend fun getSpecialProductsByCustomerId(specialId: String, trackId: String, subsidiaryId: String, currentDate: String): List<SpecialProduct>?

    /**
     * Order items of the customer for products of the special's track, one row per order and
     * product. Non-billed: orders without a billing date. Every filter is LIKE, so '%' widens it.
     */
    @Query("SELECT O.orderId, I.orderItemId AS product, P.description, SUM(I.billedAmount) AS billedAmount, SUM(I.sellingPrice * I.billedAmount) AS sellingPriceTotal, O.clientId, O.billingDate, P.subgroupId AS subGroupId, SG.description AS subGroupDescription, P.groupId, G.description AS groupDescription, S.code AS specialCode, S.description AS specialDescription FROM OrderItem AS I INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId INNER JOIN SpecialProduct AS SP ON SP.product = I.orderItemId INNER JOIN Special AS S ON S.code = SP.code AND S.subsidiaryId = O.subsidiaryId INNER JOIN Product AS P ON P.productId = I.orderItemId AND P.subsidiaryId = I.subsidiaryId LEFT JOIN SubGroup AS SG ON SG.subGroupId = P.subgroupId AND SG.subsidiaryId = P.subsidiaryId LEFT JOIN `Group` AS G ON G.groupId = P.groupId AND G.subsidiaryId = P.subsidiaryId WHERE I.deleted = 0 AND SP.trackCode LIKE :trackId AND S.code LIKE :specialId AND O.clientId LIKE :customerId AND O.subsidiaryId LIKE :subsidiaryId AND O.billingDate = '' GROUP BY O.orderId, I.orderItemId")
    suspend fun getConsolidatedListOfNonBilledSpecialActivatorProducts(specialId: String, trackId: String, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Billed variant: only orders with a billing date; a null trackId takes every track.
     */
    @Query("SELECT O.orderId, I.orderItemId AS product, P.description, SUM(I.billedAmount) AS billedAmount, SUM(I.sellingPrice * I.billedAmount) AS sellingPriceTotal, O.clientId, O.billingDate, P.subgroupId AS subGroupId, SG.description AS subGroupDescription, P.groupId, G.description AS groupDescription, S.code AS specialCode, S.description AS specialDescription FROM OrderItem AS I INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId INNER JOIN SpecialProduct AS SP ON SP.product = I.orderItemId INNER JOIN Special AS S ON S.code = SP.code AND S.subsidiaryId = O.subsidiaryId INNER JOIN Product AS P ON P.productId = I.orderItemId AND P.subsidiaryId = I.subsidiaryId LEFT JOIN SubGroup AS SG ON SG.subGroupId = P.subgroupId AND SG.subsidiaryId = P.subsidiaryId LEFT JOIN `Group` AS G ON G.groupId = P.groupId AND G.subsidiaryId = P.subsidiaryId WHERE I.deleted = 0 AND (:trackId IS NULL OR SP.trackCode LIKE :trackId) AND S.code LIKE :specialId AND O.clientId LIKE :customerId AND O.subsidiaryId LIKE :subsidiaryId AND O.billingDate <> '' GROUP BY O.orderId, I.orderItemId")
    suspend fun getConsolidatedListOfBilledSpecialActivatorProducts(specialId: String, trackId: String?, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Like the lists above, limited to one supplier's products and with the subsidiary compared
     * with '='.
     */
    @Query("SELECT O.orderId, I.orderItemId AS product, P.description, SUM(I.billedAmount) AS billedAmount, SUM(I.sellingPrice * I.billedAmount) AS sellingPriceTotal, O.clientId, O.billingDate, P.subgroupId AS subGroupId, SG.description AS subGroupDescription, P.groupId, G.description AS groupDescription, S.code AS specialCode, S.description AS specialDescription FROM OrderItem AS I INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId INNER JOIN SpecialProduct AS SP ON SP.product = I.orderItemId INNER JOIN Special AS S ON S.code = SP.code AND S.subsidiaryId = O.subsidiaryId INNER JOIN Product AS P ON P.productId = I.orderItemId AND P.subsidiaryId = I.subsidiaryId LEFT JOIN SubGroup AS SG ON SG.subGroupId = P.subgroupId AND SG.subsidiaryId = P.subsidiaryId LEFT JOIN `Group` AS G ON G.groupId = P.groupId AND G.subsidiaryId = P.subsidiaryId WHERE I.deleted = 0 AND SP.trackCode LIKE :trackId AND S.code LIKE :specialId AND O.clientId LIKE :customerId AND P.provider LIKE :supplierId AND O.subsidiaryId = :subsidiaryId AND O.billingDate = '' GROUP BY O.orderId, I.orderItemId")
    suspend fun getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Billed counterpart of the supplier list above: billingDate must be non-empty, and unlike the
     * billed list without a supplier, trackId is non-null and always goes through LIKE. Sums are
     * per order and product. For example, two item rows of one product in an order, 2 units at 5.0
     * and 3 units at 4.0, give billedAmount 5 and sellingPriceTotal 2*5.0 + 3*4.0 = 22.0. An order
     * whose billingDate is NULL rather than '' fails both '=' and '<>' in SQL, so it appears in
     * neither the billed nor the non-billed lists.
     */
    @Query("SELECT O.orderId, I.orderItemId AS product, P.description, SUM(I.billedAmount) AS billedAmount, SUM(I.sellingPrice * I.billedAmount) AS sellingPriceTotal, O.clientId, O.billingDate, P.subgroupId AS subGroupId, SG.description AS subGroupDescription, P.groupId, G.description AS groupDescription, S.code AS specialCode, S.description AS specialDescription FROM OrderItem AS I INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId INNER JOIN SpecialProduct AS SP ON SP.product = I.orderItemId INNER JOIN Special AS S ON S.code = SP.code AND S.subsidiaryId = O.subsidiaryId INNER JOIN Product AS P ON P.productId = I.orderItemId AND P.subsidiaryId = I.subsidiaryId LEFT JOIN SubGroup AS SG ON SG.subGroupId = P.subgroupId AND SG.subsidiaryId = P.subsidiaryId LEFT JOIN `Group` AS G ON G.groupId = P.groupId AND G.subsidiaryId = P.subsidiaryId WHERE I.deleted = 0 AND SP.trackCode LIKE :trackId AND S.code LIKE :specialId AND O.clientId LIKE :customerId AND P.provider LIKE :supplierId AND O.subsidiaryId = :subsidiaryId AND O.billingDate <> '' GROUP BY O.orderId, I.orderItemId")
    suspend fun getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Industry variant: only products of the industry families (SpecialFamilySupplier) of the
     * special's supplier; categoryCode is the family code.
     */
    @Query("SELECT O.orderId, I.orderItemId AS product, P.description, SUM(I.billedAmount) AS billedAmount, SUM(I.sellingPrice * I.billedAmount) AS sellingPriceTotal, O.clientId, O.billingDate, P.subgroupId AS subGroupId, G.description AS groupDescription, S.code AS specialCode, S.description AS specialDescription, FSP.code AS categoryCode FROM OrderItem AS I INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId INNER JOIN SpecialProduct AS SP ON SP.product = I.orderItemId INNER JOIN Special AS S ON S.code = SP.code AND S.subsidiaryId = O.subsidiaryId INNER JOIN SpecialFamilySupplierProduct AS FSP ON FSP.product = I.orderItemId INNER JOIN SpecialFamilySupplier AS FS ON FS.code = FSP.code AND FS.supplier = S.supplier INNER JOIN Product AS P ON P.productId = I.orderItemId AND P.subsidiaryId = I.subsidiaryId LEFT JOIN `Group` AS G ON G.groupId = P.groupId AND G.subsidiaryId = P.subsidiaryId WHERE I.deleted = 0 AND SP.trackCode LIKE :trackId AND S.code LIKE :specialId AND O.clientId LIKE :customerId AND O.subsidiaryId LIKE :subsidiaryId AND O.billingDate = '' GROUP BY O.orderId, I.orderItemId")
    suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProducts(specialId: String, trackId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    /**
     * Selects the same sums as the non-industry lists, but without the SubGroup description and
     * groupId columns, so only the columns named here reach SpecialIndustryActivatorProduct. A
     * Kotlin null trackId is bound as SQL NULL, which makes ':trackId IS NULL' true and drops the
     * track filter; a non-null value such as 'T1' still goes through LIKE. The special's
     * subsidiary is tied to the order's through the join on S.subsidiaryId = O.subsidiaryId.
     */
    @Query("SELECT O.orderId, I.orderItemId AS product, P.description, SUM(I.billedAmount) AS billedAmount, SUM(I.sellingPrice * I.billedAmount) AS sellingPriceTotal, O.clientId, O.billingDate, P.subgroupId AS subGroupId, G.description AS groupDescription, S.code AS specialCode, S.description AS specialDescription, FSP.code AS categoryCode FROM OrderItem AS I INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId INNER JOIN SpecialProduct AS SP ON SP.product = I.orderItemId INNER JOIN Special AS S ON S.code = SP.code AND S.subsidiaryId = O.subsidiaryId INNER JOIN SpecialFamilySupplierProduct AS FSP ON FSP.product = I.orderItemId INNER JOIN SpecialFamilySupplier AS FS ON FS.code = FSP.code AND FS.supplier = S.supplier INNER JOIN Product AS P ON P.productId = I.orderItemId AND P.subsidiaryId = I.subsidiaryId LEFT JOIN `Group` AS G ON G.groupId = P.groupId AND G.subsidiaryId = P.subsidiaryId WHERE I.deleted = 0 AND (:trackId IS NULL OR SP.trackCode LIKE :trackId) AND S.code LIKE :specialId AND O.clientId LIKE :customerId AND O.subsidiaryId LIKE :subsidiaryId AND O.billingDate <> '' GROUP BY O.orderId, I.orderItemId")
    suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProducts(specialId: String, trackId: String?, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    /**
     * Non-billed industry list narrowed to one supplier. The product row must match supplierId by
     * LIKE, and its family must still belong to the special's supplier through FS.supplier =
     * S.supplier, so a product must pass both checks to be kept. The subsidiary is compared with
     * '=', so '%' is not a wildcard here; it matches only a subsidiary whose id is literally '%'.
     */
    @Query("SELECT O.orderId, I.orderItemId AS product, P.description, SUM(I.billedAmount) AS billedAmount, SUM(I.sellingPrice * I.billedAmount) AS sellingPriceTotal, O.clientId, O.billingDate, P.subgroupId AS subGroupId, G.description AS groupDescription, S.code AS specialCode, S.description AS specialDescription, FSP.code AS categoryCode FROM OrderItem AS I INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId INNER JOIN SpecialProduct AS SP ON SP.product = I.orderItemId INNER JOIN Special AS S ON S.code = SP.code AND S.subsidiaryId = O.subsidiaryId INNER JOIN SpecialFamilySupplierProduct AS FSP ON FSP.product = I.orderItemId INNER JOIN SpecialFamilySupplier AS FS ON FS.code = FSP.code AND FS.supplier = S.supplier INNER JOIN Product AS P ON P.productId = I.orderItemId AND P.subsidiaryId = I.subsidiaryId LEFT JOIN `Group` AS G ON G.groupId = P.groupId AND G.subsidiaryId = P.subsidiaryId WHERE I.deleted = 0 AND SP.trackCode LIKE :trackId AND S.code LIKE :specialId AND O.clientId LIKE :customerId AND P.provider LIKE :supplierId AND O.subsidiaryId = :subsidiaryId AND O.billingDate = '' GROUP BY O.orderId, I.orderItemId")
    suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    /**
     * Billed form of the query above, with the same filters and billingDate <> ''. SQLite's LIKE
     * ignores ASCII case by default, so supplierId 'ab%' keeps providers starting with 'AB' as
     * well as 'ab', and '%' keeps every provider.
     */
    @Query("SELECT O.orderId, I.orderItemId AS product, P.description, SUM(I.billedAmount) AS billedAmount, SUM(I.sellingPrice * I.billedAmount) AS sellingPriceTotal, O.clientId, O.billingDate, P.subgroupId AS subGroupId, G.description AS groupDescription, S.code AS specialCode, S.description AS specialDescription, FSP.code AS categoryCode FROM OrderItem AS I INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId INNER JOIN SpecialProduct AS SP ON SP.product = I.orderItemId INNER JOIN Special AS S ON S.code = SP.code AND S.subsidiaryId = O.subsidiaryId INNER JOIN SpecialFamilySupplierProduct AS FSP ON FSP.product = I.orderItemId INNER JOIN SpecialFamilySupplier AS FS ON FS.code = FSP.code AND FS.supplier = S.supplier INNER JOIN Product AS P ON P.productId = I.orderItemId AND P.subsidiaryId = I.subsidiaryId LEFT JOIN `Group` AS G ON G.groupId = P.groupId AND G.subsidiaryId = P.subsidiaryId WHERE I.deleted = 0 AND SP.trackCode LIKE :trackId AND S.code LIKE :specialId AND O.clientId LIKE :customerId AND P.provider LIKE :supplierId AND O.subsidiaryId = :subsidiaryId AND O.billingDate <> '' GROUP BY O.orderId, I.orderItemId")
    suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    /**
     * DISTINCT ids of industry-family products of specials valid on currentDate for the customer.
     * The date comparison is a string comparison.
     */
    @Query("SELECT DISTINCT FSP.product FROM SpecialFamilySupplierProduct AS FSP INNER JOIN SpecialFamilySupplier AS FS ON FS.code = FSP.code INNER JOIN Special AS S ON S.supplier = FS.supplier INNER JOIN SpecialProduct AS SP ON SP.code = S.code AND SP.product = FSP.product WHERE S.code LIKE :specialId AND SP.trackCode LIKE :trackId AND S.subsidiaryId LIKE :subsidiaryId AND S.startDate <= :currentDate AND S.endDate >= :currentDate AND EXISTS (SELECT 1 FROM SpecialCustomer AS SC WHERE SC.code = S.code AND SC.customer LIKE :customerId)")
    suspend fun getSpecialIndustryProductsIds(specialId: String, trackId: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Uses exact '=' for special, supplier and subsidiary; the special must be valid on
     * currentDate and list the customer.
     */
    @Query("SELECT DISTINCT FSP.product FROM SpecialFamilySupplierProduct AS FSP INNER JOIN SpecialFamilySupplier AS FS ON FS.code = FSP.code INNER JOIN Special AS S ON S.supplier = FS.supplier WHERE S.code = :specialId AND FS.supplier = :supplier AND FS.subsidiary = :subsidiaryId AND S.startDate <= :currentDate AND S.endDate >= :currentDate AND EXISTS (SELECT 1 FROM SpecialCustomer AS SC WHERE SC.code = S.code AND SC.customer LIKE :customerId)")
    suspend fun getSpecialIndustryProductsIdsBySupplier(specialId: String, supplier: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * The special must be valid on currentDate and list the customer. The result is either empty
     * or a single id equal to code.
     */
    @Query("SELECT DISTINCT FSP.product FROM SpecialFamilySupplierProduct AS FSP INNER JOIN SpecialFamilySupplier AS FS ON FS.code = FSP.code INNER JOIN Special AS S ON S.supplier = FS.supplier INNER JOIN Product AS P ON P.productId = FSP.product WHERE FSP.product = :code AND P.provider LIKE :supplier AND S.code LIKE :specialId AND P.subsidiaryId = :subsidiaryId AND S.startDate <= :currentDate AND S.endDate >= :currentDate AND EXISTS (SELECT 1 FROM SpecialCustomer AS SC WHERE SC.code = S.code AND SC.customer LIKE :customerId)")
    suspend fun getSpecialIndustryProductsIdsByCodeAndSupplier(specialId: String, supplier: String, code: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Uses the same joins and filters as getSpecialIndustryProductsIds, plus FSP.product = :code.
     * The result is therefore either empty or the single id code. A non-empty list shows that the
     * product is in an industry family of a special valid on currentDate for that track,
     * subsidiary and customer.
     */
    @Query("SELECT DISTINCT FSP.product FROM SpecialFamilySupplierProduct AS FSP INNER JOIN SpecialFamilySupplier AS FS ON FS.code = FSP.code INNER JOIN Special AS S ON S.supplier = FS.supplier INNER JOIN SpecialProduct AS SP ON SP.code = S.code AND SP.product = FSP.product WHERE S.code LIKE :specialId AND SP.trackCode LIKE :trackId AND S.subsidiaryId LIKE :subsidiaryId AND S.startDate <= :currentDate AND S.endDate >= :currentDate AND EXISTS (SELECT 1 FROM SpecialCustomer AS SC WHERE SC.code = S.code AND SC.customer LIKE :customerId) AND FSP.product = :code")
    suspend fun getSpecialIndustryProductsIdsByCode(specialId: String, trackId: String, code: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Reads the Product table, not SpecialProduct. productId and subsidiaryId must match exactly,
     * while the supplier goes through LIKE. Returns null when nothing matches; if a wildcard
     * supplier lets several rows through, Room maps only the first row of the result.
     */
    @Query("SELECT * FROM Product WHERE productId = :productId and provider like :supplierId and subsidiaryId = :subsidiaryId")
    suspend fun getGenericProductByProductIdAndSupplier(productId: String, supplierId: String, subsidiaryId: String): Product?

    @Transaction
    suspend fun safeSyncInsert(specialProducts: Array<SpecialProduct>){
        // Clearing first means rows missing from specialProducts are gone after the sync instead
        // of being kept from an earlier load. Because @Transaction runs both calls in one
        // transaction, a failing insert also rolls back the delete, and the old rows stay.
        deleteAll()
        // The spread operator passes the array as the vararg. With REPLACE, two entries sharing a
        // primary key leave only the later one. An empty array leaves the table empty.
        insert(*specialProducts)
    }

    /**
     * Room matches each row by primary key and writes only rows that already exist. A
     * SpecialProduct with no stored match is skipped, not inserted, and this signature returns no
     * count of changed rows.
     */
    @Update
    suspend fun update(vararg specialProducts: SpecialProduct)

    /**
     * REPLACE deletes any stored row that conflicts on the primary key or another unique
     * constraint and then inserts the new one. Inserting an existing product therefore overwrites
     * it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg specialProducts: SpecialProduct)

    /**
     * Deletes by primary key; entries with no stored match are ignored.
     */
    @Delete
    suspend fun delete(specialProducts: Array<SpecialProduct>)

    /**
     * Empties the table with no filter. safeSyncInsert calls it before reloading; called outside
     * that transaction, readers see an empty table until rows are inserted again.
     */
    @Query("DELETE FROM SpecialProduct")
    suspend fun deleteAll()
}
