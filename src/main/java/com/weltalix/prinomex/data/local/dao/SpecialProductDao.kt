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
 * Room DAO for special_product_table, plus joins that resolve activator and industry-activator
 * products for a special, track, subsidiary and customer.
 */
@Dao
interface SpecialProductDao {
    @Query("SELECT * FROM `specialProduct`")
    suspend fun getAll(): List<SpecialProduct>

    /**
     * Dates are bound as strings, so the start_date/end_date window only works if stored dates and
     * currentDate share a format that sorts lexically, such as ISO yyyy-MM-dd.
     */
    @Query("SELECT SpecialProduct.* FROM SpecialProduct, Special WHERE SpecialProduct.code = :specialId AND SpecialProduct.trackCode = :trackId AND SpecialProduct.product = :productId AND SpecialProduct.code=Special.code AND Special.subsidiaryId = :subsidiaryId AND :currentDate BETWEEN Special.startDate AND Special.endDate")
    /**
     * Several rows can match, and Room returns only the first one for a single-object result. The
     * ORDER BY picks the latest end_date, and IFNULL ranks a null customer_id as the value 2
     * relative to the other customer ids. Returns null when no row is in the window.
     */
    suspend fun getSpecialProductByProductId(specialId: String, trackId: String, productId: String, subsidiaryId: String, currentDate: String): SpecialProduct?

    @Query("SELECT SpecialProduct.* FROM SpecialProduct, Special WHERE SpecialProduct.code = :specialId AND SpecialProduct.trackCode = :trackId AND SpecialProduct.code=Special.code AND Special.subsidiaryId = :subsidiaryId AND :currentDate BETWEEN Special.startDate AND Special.endDate")
    suspend fun getSpecialProductsByCustomerId(specialId: String, trackId: String, subsidiaryId: String, currentDate: String): List<SpecialProduct>?

    @Query("SELECT DISTINCT [Order].orderId, OrderItem.orderItemId as product, Product.description, OrderItem.billedAmount, (defaultPrice * billedAmount) as sellingPriceTotal, [Order].clientId, [Order].billingDate, SubGroup.subgroupId, SubGroup.description as subGroupDescription, [Group].groupId, [Group].description as groupDescription, Special.code as specialCode, Special.description as specialDescription FROM [Order], `OrderItem`, `SpecialProduct`, `SpecialTrack`, `Special`, `SubGroup`, [Group], `Product` WHERE [Order].orderId = OrderItem.orderId AND (SpecialProduct.type = 'AMBOS' OR SpecialProduct.type = 'ATIVADOR' ) AND OrderItem.orderItemId = SpecialProduct.product AND SpecialProduct.trackCode = SpecialTrack.trackCode AND Special.code = :specialId AND SpecialTrack.code = Special.code AND SpecialTrack.trackCode = :trackId AND [Order].orderDate BETWEEN Special.startDate AND Special.endDate AND [Order].clientId = :customerId AND OrderItem.orderItemId = Product.productId AND Product.subsidiaryId = :subsidiaryId AND Product.subgroupId = SubGroup.subgroupId AND SubGroup.groupId = [Group].groupId AND CASE WHEN Special.verificationId='2' AND [Order].close!=0 AND [Order].selected!=1 THEN 2 ELSE 1 END=1 AND OrderItem.deleted = 0 AND [Order].sent = 0")
    /**
     * Matches sp.customer_id with '=' while the other consolidated queries use LIKE, so no
     * wildcard customer applies here. Rows come only from activators whose group_activator_name
     * equals sap.id_special_activator and whose activation product is the special's product_id.
     */
    suspend fun getConsolidatedListOfNonBilledSpecialActivatorProducts(specialId: String, trackId: String, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Billed variant, so it has no join on id_product_special_activator_activation and returns no
     * mainproductId. Every filter is LIKE, so passing '%' widens that filter to any value.
     */
    @Query("SELECT DISTINCT RegisteredOrder.orderId, RegisteredOrderItem.product, Product.description, RegisteredOrderItem.billedAmount, RegisteredOrderItem.sellingPriceTotal, RegisteredOrder.clientId, RegisteredOrder.billingDate, SubGroup.subgroupId, SubGroup.description as subGroupDescription, [Group].groupId, [Group].description as groupDescription, Special.code as specialCode, Special.description as specialDescription FROM `RegisteredOrder`, `RegisteredOrderItem`, `SpecialProduct`, `SpecialTrack`, `Special`, `SubGroup`, [Group], `Product` WHERE ( RegisteredOrder.orderSituationType = 5 OR RegisteredOrder.orderSituationType = 8 OR RegisteredOrder.orderSituationType = 7 ) AND RegisteredOrder.orderId = RegisteredOrderItem.orderId AND (SpecialProduct.type = 'AMBOS' OR SpecialProduct.type = 'ATIVADOR' ) AND RegisteredOrderItem.product = SpecialProduct.product AND SpecialProduct.trackCode = SpecialTrack.trackCode AND Special.code = :specialId AND SpecialTrack.code = Special.code AND SpecialTrack.trackCode = :trackId AND RegisteredOrder.billingDate BETWEEN Special.startDate AND Special.endDate AND RegisteredOrder.clientId = :customerId AND RegisteredOrderItem.product = Product.productId AND Product.subsidiaryId = :subsidiaryId AND Product.subgroupId = SubGroup.subgroupId AND CASE WHEN Special.verificationId='2' THEN 2 ELSE 1 END=1 AND SubGroup.groupId = [Group].groupId")
    suspend fun getConsolidatedListOfBilledSpecialActivatorProducts(specialId: String, trackId: String?, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Subsidiary is compared with '=' on both the special and the product, while supplier,
     * special, track and customer use LIKE. The product_ID LIKE '%' clause only excludes null
     * product ids.
     */
    @Query("SELECT DISTINCT [Order].orderId, OrderItem.orderItemId as product, Product.description, OrderItem.billedAmount, (defaultPrice * billedAmount) as sellingPriceTotal, [Order].clientId, [Order].billingDate, SubGroup.subgroupId, SubGroup.description as subGroupDescription, [Group].groupId, [Group].description as groupDescription, Special.code as specialCode, Special.description as specialDescription FROM [Order], `OrderItem`, `Special`, `SpecialTrack`, `SubGroup`, [Group], `Product` WHERE [Order].orderId = OrderItem.orderId AND Special.code = :specialId AND SpecialTrack.code = Special.code AND SpecialTrack.trackCode = :trackId AND [Order].orderDate BETWEEN Special.startDate AND Special.endDate AND [Order].clientId = :customerId AND OrderItem.orderItemId = Product.productId AND Product.subsidiaryId = :subsidiaryId AND Product.subgroupId = SubGroup.subgroupId AND Product.supplier=:supplierId AND SubGroup.groupId = [Group].groupId AND CASE WHEN Special.verificationId='2' AND [Order].close!=0 AND [Order].selected!=1 THEN 2 ELSE 1 END=1 AND OrderItem.deleted = 0 AND [Order].sent = 0")
    suspend fun getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    @Query("SELECT DISTINCT RegisteredOrder.orderId, RegisteredOrderItem.product, Product.description, RegisteredOrderItem.billedAmount, RegisteredOrderItem.sellingPriceTotal, RegisteredOrder.clientId, RegisteredOrder.billingDate, SubGroup.subgroupId, SubGroup.description as subGroupDescription, [Group].groupId, [Group].description as groupDescription, Special.code as specialCode, Special.description as specialDescription FROM `RegisteredOrder`, `RegisteredOrderItem`, `SubGroup`, [Group], `Product`, `Special`, `SpecialTrack` WHERE ( RegisteredOrder.orderSituationType = 5 OR RegisteredOrder.orderSituationType = 8 OR RegisteredOrder.orderSituationType = 7 ) AND RegisteredOrder.orderId = RegisteredOrderItem.orderId AND RegisteredOrder.billingDate BETWEEN Special.startDate AND Special.endDate AND RegisteredOrder.clientId = :customerId AND RegisteredOrderItem.product = Product.productId AND Product.supplier=:supplierId AND Product.subsidiaryId = :subsidiaryId AND Product.subgroupId = SubGroup.subgroupId AND Special.code = :specialId AND SpecialTrack.code = Special.code AND SpecialTrack.trackCode = :trackId AND CASE WHEN Special.verificationId='2' THEN 2 ELSE 1 END=1 AND SubGroup.groupId = [Group].groupId")
    suspend fun getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Only rows with sub_quantity > 0 are returned. A missing special_price comes back as 0.0, so
     * callers cannot tell "no price" apart from "free".
     */
    @Query("SELECT DISTINCT [Order].orderId, OrderItem.orderItemId as product, Product.description, OrderItem.billedAmount, (defaultPrice * billedAmount) as sellingPriceTotal, [Order].clientId, [Order].billingDate, Special.code as specialCode, Special.description as specialDescription, SpecialFamilySupplier.description as groupDescription, Product.subgroupId as subGroupId, SpecialFamilySupplierProduct.code as categoryCode FROM [Order], `OrderItem`, `SpecialProduct`, `SpecialFamilySupplierProduct`, `Special`, `SpecialTrack`, `SpecialFamilySupplier`, `Product` WHERE [Order].orderId = OrderItem.orderId AND (SpecialProduct.type = 'AMBOS' OR SpecialProduct.type = 'ATIVADOR' ) AND OrderItem.orderItemId = SpecialProduct.product AND SpecialProduct.trackCode = SpecialTrack.trackCode AND Special.code = :specialId AND SpecialTrack.code = Special.code AND SpecialTrack.trackCode = :trackId AND [Order].orderDate BETWEEN Special.startDate AND Special.endDate AND [Order].clientId = :customerId AND SpecialFamilySupplierProduct.product = Product.productId AND OrderItem.orderItemId = SpecialFamilySupplierProduct.product AND Product.subsidiaryId = :subsidiaryId AND SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code AND CASE WHEN Special.verificationId='2' AND [Order].close!=0 AND [Order].selected!=1 THEN 2 ELSE 1 END=1 AND OrderItem.deleted = 0 AND [Order].sent = 0")
    suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProducts(specialId: String, trackId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    /**
     * Billed variant: it drops the sub_quantity > 0 filter and the activation-product match, so it
     * also returns activators whose required quantity is zero.
     */
    @Query("SELECT DISTINCT RegisteredOrder.orderId, RegisteredOrderItem.product, Product.description, RegisteredOrderItem.billedAmount, RegisteredOrderItem.sellingPriceTotal, RegisteredOrder.clientId, RegisteredOrder.billingDate, Special.code as specialCode, Special.description as specialDescription, SpecialFamilySupplier.description as groupDescription, Product.subgroupId as subGroupId, SpecialFamilySupplierProduct.code as categoryCode FROM `RegisteredOrder`, `RegisteredOrderItem`, `SpecialProduct`, `SpecialTrack`, `Special`, `SpecialFamilySupplierProduct`, `SpecialFamilySupplier`, `Product` WHERE ( RegisteredOrder.orderSituationType = 5 OR RegisteredOrder.orderSituationType = 8 OR RegisteredOrder.orderSituationType = 7 ) AND RegisteredOrder.orderId = RegisteredOrderItem.orderId AND (SpecialProduct.type = 'AMBOS' OR SpecialProduct.type = 'ATIVADOR' ) AND RegisteredOrderItem.product = SpecialProduct.product AND SpecialProduct.trackCode = SpecialTrack.trackCode AND Special.code = :specialId AND SpecialTrack.code = Special.code AND SpecialTrack.trackCode = :trackId AND RegisteredOrder.billingDate BETWEEN Special.startDate AND Special.endDate AND RegisteredOrder.clientId = :customerId AND Product.subsidiaryId = :subsidiaryId AND RegisteredOrderItem.product = Product.productId AND SpecialFamilySupplierProduct.product = Product.productId AND CASE WHEN Special.verificationId='2' THEN 2 ELSE 1 END=1 AND SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code")
    suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProducts(specialId: String, trackId: String?, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    @Query("SELECT DISTINCT [Order].orderId, OrderItem.orderItemId as product, Product.description, OrderItem.billedAmount, (defaultPrice * billedAmount) as sellingPriceTotal, [Order].clientId, [Order].billingDate, Special.code as specialCode, Special.description as specialDescription, SpecialFamilySupplier.description as groupDescription, Product.subgroupId as subGroupId, SpecialFamilySupplierProduct.code as categoryCode FROM [Order], `OrderItem`, `SpecialFamilySupplierProduct`, `Special`, `SpecialTrack`, `SpecialFamilySupplier`, `Product` WHERE [Order].orderId = OrderItem.orderId AND Special.code = :specialId AND SpecialTrack.code = Special.code AND SpecialTrack.trackCode = :trackId AND [Order].orderDate BETWEEN Special.startDate AND Special.endDate AND [Order].clientId = :customerId AND SpecialFamilySupplierProduct.product = Product.productId AND OrderItem.orderItemId = SpecialFamilySupplierProduct.product AND Product.subsidiaryId = :subsidiaryId AND Product.supplier=:supplierId AND SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code AND CASE WHEN Special.verificationId='2' AND [Order].close!=0 AND [Order].selected!=1 THEN 2 ELSE 1 END=1 AND OrderItem.deleted = 0 AND [Order].sent = 0")
    suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    @Query("SELECT DISTINCT RegisteredOrder.orderId, RegisteredOrderItem.product, Product.description, RegisteredOrderItem.billedAmount, RegisteredOrderItem.sellingPriceTotal, RegisteredOrder.clientId, RegisteredOrder.billingDate, Special.code as specialCode, Special.description as specialDescription, SpecialFamilySupplier.description as groupDescription, Product.subgroupId as subGroupId, SpecialFamilySupplierProduct.code as categoryCode FROM `RegisteredOrder`, `RegisteredOrderItem`, `Special`, `SpecialTrack`, `SpecialFamilySupplierProduct`, `SpecialFamilySupplier`, `Product` WHERE ( RegisteredOrder.orderSituationType = 5 OR RegisteredOrder.orderSituationType = 8 OR RegisteredOrder.orderSituationType = 7 ) AND RegisteredOrder.orderId = RegisteredOrderItem.orderId AND Special.code = :specialId AND SpecialTrack.code = Special.code AND SpecialTrack.trackCode = :trackId AND RegisteredOrder.billingDate BETWEEN Special.startDate AND Special.endDate AND RegisteredOrder.clientId = :customerId AND Product.subsidiaryId = :subsidiaryId AND Product.supplier=:supplierId AND RegisteredOrderItem.product = Product.productId AND SpecialFamilySupplierProduct.product = Product.productId AND SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code AND CASE WHEN Special.verificationId='2' THEN 2 ELSE 1 END=1")
    suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    /**
     * DISTINCT ids of industry-activator products for specials valid on currentDate. The date
     * comparison is a string comparison.
     */
    @Query("SELECT DISTINCT SpecialProduct.product FROM Special, SpecialTrack, SpecialProduct, SpecialFamilySupplier, SpecialFamilySupplierProduct, SpecialCustomer WHERE SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product=SpecialProduct.product AND SpecialProduct.trackCode=SpecialTrack.trackCode AND SpecialTrack.trackCode = :trackId AND SpecialTrack.code=Special.code AND Special.code = :specialId AND Special.subsidiaryId = :subsidiaryId AND SpecialCustomer.customer = :customerId AND SpecialCustomer.trackCode = SpecialTrack.trackCode AND SpecialCustomer.code = Special.code AND :currentDate BETWEEN Special.startDate AND Special.endDate")
    suspend fun getSpecialIndustryProductsIds(specialId: String, trackId: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Ignores currentDate and customerId entirely, matches the special through sap.id_special, and
     * uses exact '=' for supplier and subsidiary.
     */
    @Query("SELECT DISTINCT SpecialFamilySupplierProduct.product FROM Special, Product, SpecialTrack, SpecialFamilySupplier, SpecialFamilySupplierProduct, SpecialCustomer WHERE SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product=Product.productId AND Product.supplier = :supplier AND SpecialTrack.code=Special.code AND Special.code = :specialId AND Special.subsidiaryId = :subsidiaryId AND SpecialCustomer.customer = :customerId AND SpecialCustomer.trackCode = SpecialTrack.trackCode AND SpecialCustomer.code = Special.code AND :currentDate BETWEEN Special.startDate AND Special.endDate")
    suspend fun getSpecialIndustryProductsIdsBySupplier(specialId: String, supplier: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Ignores currentDate and customerId and applies no date window. The result is either empty or
     * a single id equal to code.
     */
    @Query("SELECT DISTINCT SpecialFamilySupplierProduct.product FROM Special, Product, SpecialTrack, SpecialFamilySupplier, SpecialFamilySupplierProduct, SpecialCustomer WHERE SpecialFamilySupplier.code = :code AND SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product=Product.productId AND Product.supplier = :supplier AND SpecialTrack.code=Special.code AND Special.code = :specialId AND Special.subsidiaryId = :subsidiaryId AND SpecialCustomer.customer = :customerId AND SpecialCustomer.trackCode = SpecialTrack.trackCode AND SpecialCustomer.code = Special.code AND :currentDate BETWEEN Special.startDate AND Special.endDate")
    suspend fun getSpecialIndustryProductsIdsByCodeAndSupplier(specialId: String, supplier: String, code: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    @Query("SELECT DISTINCT SpecialProduct.product FROM Special, SpecialTrack, SpecialProduct, SpecialFamilySupplier, SpecialFamilySupplierProduct, SpecialCustomer WHERE SpecialFamilySupplier.code = :code AND SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product=SpecialProduct.product AND SpecialProduct.trackCode=SpecialTrack.trackCode AND SpecialTrack.trackCode = :trackId AND SpecialTrack.code=Special.code AND Special.code = :specialId AND Special.subsidiaryId = :subsidiaryId AND SpecialCustomer.customer = :customerId AND SpecialCustomer.trackCode = SpecialTrack.trackCode AND SpecialCustomer.code = Special.code AND :currentDate BETWEEN Special.startDate AND Special.endDate")
    suspend fun getSpecialIndustryProductsIdsByCode(specialId: String, trackId: String, code: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Supplier is matched with LIKE, so '%' accepts any supplier. Returns null when the product is
     * not in the subsidiary.
     */
    @Query("SELECT Product.* FROM Product WHERE Product.productId = :productId AND Product.subsidiaryId = :subsidiaryId AND Product.supplier=:supplierId")
    suspend fun getGenericProductByProductIdAndSupplier(productId: String, supplierId: String, subsidiaryId: String): Product?

    @Transaction
    suspend fun safeSyncInsert(specialProducts: Array<SpecialProduct>){
        deleteAll()
        insert(*specialProducts)
    }

    @Update
    suspend fun update(vararg specialProducts: SpecialProduct)

    /**
     * REPLACE deletes any row with a conflicting key and inserts the new one, so a duplicate key
     * in the same call keeps the last element.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg specialProducts: SpecialProduct)

    @Delete
    suspend fun delete(specialProducts: Array<SpecialProduct>)

    @Query("DELETE FROM `specialProduct`")
    suspend fun deleteAll()
}
