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
    @Query("SELECT * FROM special_product_table WHERE special_id = :specialId and product_id = :productId and track_id = :trackId and subsidiary_id = :subsidiaryId and start_date <= :currentDate and end_date >= :currentDate " +
            "ORDER BY " +
            "end_date desc, " +
            "product_id asc, " +
            "IFNULL(customer_id, 2)")
    /**
     * Several rows can match, and Room returns only the first one for a single-object result. The
     * ORDER BY picks the latest end_date, and IFNULL ranks a null customer_id as the value 2
     * relative to the other customer ids. Returns null when no row is in the window.
     */
    suspend fun getSpecialProductByProductId(specialId: String, trackId: String, productId: String, subsidiaryId: String, currentDate: String): SpecialProduct?

    @Query("SELECT * FROM special_product_table WHERE special_id = :specialId and track_id = :trackId and subsidiary_id = :subsidiaryId and start_date <= :currentDate and end_date >= :currentDate")
    suspend fun getSpecialProductsByCustomerId(specialId: String, trackId: String, subsidiaryId: String, currentDate: String): List<SpecialProduct>?

    @Query("""SELECT id_product_special_activator_activation as mainproductId, id_product_special_activator as productId, special_quantity as specialQuantity, spa.name as name
    FROM special_activator_product_table as sap inner join product_table as spa on sap.id_product_special_activator = spa.product_id inner join special_product_table as sp on sap.id_special_activator = sp.group_activator_name
    WHERE sap.id_product_special_activator_activation = sp.product_id and sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id = :specialId and sp.subsidiary_id = :subsidiaryId and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id = :customerId""")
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
    @Query("""SELECT id_product_special_activator as productId, special_quantity as specialQuantity, spa.name as name
    FROM special_activator_product_table as sap inner join product_table as spa on sap.id_product_special_activator = spa.product_id inner join special_product_table as sp on sap.id_special_activator = sp.group_activator_name
    WHERE sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and sp.subsidiary_id like :subsidiaryId and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId""")
    suspend fun getConsolidatedListOfBilledSpecialActivatorProducts(specialId: String, trackId: String?, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Subsidiary is compared with '=' on both the special and the product, while supplier,
     * special, track and customer use LIKE. The product_ID LIKE '%' clause only excludes null
     * product ids.
     */
    @Query("""SELECT id_product_special_activator_activation as mainproductId, id_product_special_activator as productId, special_quantity as specialQuantity, spa.name as name
    FROM special_activator_product_table as sap inner join product_table as spa on sap.id_product_special_activator = spa.product_id inner join special_product_table as sp on sap.id_special_activator = sp.group_activator_name
    WHERE sap.id_product_special_activator_activation = sp.product_id and sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and spa.supplier_id like :supplierId and spa.product_ID like '%' and sp.subsidiary_id = :subsidiaryId and :subsidiaryId = spa.subsidiary_id and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId""")
    suspend fun getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    @Query("""SELECT id_product_special_activator as productId, special_quantity as specialQuantity, spa.name as name
    FROM special_activator_product_table as sap inner join product_table as spa on sap.id_product_special_activator = spa.product_id inner join special_product_table as sp on sap.id_special_activator = sp.group_activator_name
    WHERE sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and spa.supplier_id like :supplierId and spa.product_ID like '%' and sp.subsidiary_id = :subsidiaryId and :subsidiaryId = spa.subsidiary_id and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId""")
    suspend fun getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialActivatorProduct>

    /**
     * Only rows with sub_quantity > 0 are returned. A missing special_price comes back as 0.0, so
     * callers cannot tell "no price" apart from "free".
     */
    @Query("""SELECT id_product_special_activator_activation as mainProduct, id_product_special_activator as productId, sap.sub_quantity as requiredQuantity, product_base_price as normalUnitPrice, special_quantity as specialQuantity, IFNULL(special_price, 0.0) as specialUnitPrice, spa.name  as name,id_special_industry
            FROM special_industry_activator_product_table as sap inner join product_table as spa on sap.id_product_special_activator = spa.product_id inner join special_product_table as sp on sap.id_special_activator = sp.group_activator_name
            WHERE sap.id_product_special_activator_activation = sp.product_id and sap.sub_quantity > 0 and sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and sp.subsidiary_id like :subsidiaryId and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId""")
    suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProducts(specialId: String, trackId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    /**
     * Billed variant: it drops the sub_quantity > 0 filter and the activation-product match, so it
     * also returns activators whose required quantity is zero.
     */
    @Query("""SELECT id_product_special_activator as productId, product_base_price as normalUnitPrice, special_quantity as specialQuantity, IFNULL(special_price, 0.0) as specialUnitPrice, spa.name  as name
            FROM special_industry_activator_product_table as sap inner join product_table as spa on sap.id_product_special_activator = spa.product_id inner join special_product_table as sp on sap.id_special_activator = sp.group_activator_name
            WHERE sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and sp.subsidiary_id like :subsidiaryId and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId""")
    suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProducts(specialId: String, trackId: String?, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    @Query("""SELECT id_product_special_activator_activation as mainProduct, id_product_special_activator as productId, sap.sub_quantity as requiredQuantity, product_base_price as normalUnitPrice, special_quantity as specialQuantity, IFNULL(special_price, 0.0) as specialUnitPrice, spa.name  as name,id_special_industry
            FROM special_industry_activator_product_table as sap inner join product_table as spa on sap.id_product_special_activator = spa.product_id inner join special_product_table as sp on sap.id_special_activator = sp.group_activator_name
            WHERE sap.id_product_special_activator_activation = sp.product_id and sap.sub_quantity > 0 and sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and spa.supplier_id like :supplierId and spa.product_ID like '%' and sp.subsidiary_id = :subsidiaryId and :subsidiaryId = spa.subsidiary_id and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId""")
    suspend fun getConsolidatedListOfNonBilledSpecialIndustryActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    @Query("""SELECT id_product_special_activator as productId, product_base_price as normalUnitPrice, special_quantity as specialQuantity, IFNULL(special_price, 0.0) as specialUnitPrice, spa.name  as name
            FROM special_industry_activator_product_table as sap inner join product_table as spa on sap.id_product_special_activator = spa.product_id inner join special_product_table as sp on sap.id_special_activator = sp.group_activator_name
            WHERE sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and spa.supplier_id like :supplierId and spa.product_ID like '%' and sp.subsidiary_id = :subsidiaryId and :subsidiaryId = spa.subsidiary_id and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId""")
    suspend fun getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(specialId: String, trackId: String, supplierId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct>

    /**
     * DISTINCT ids of industry-activator products for specials valid on currentDate. The date
     * comparison is a string comparison.
     */
    @Query("""SELECT DISTINCT sap.id_product_special_activator
            FROM special_industry_activator_product_table as sap 
            INNER JOIN special_product_table AS sp ON sap.id_special_activator = sp.group_activator_name
            INNER JOIN product_table as spa on sap.id_product_special_activator = spa.product_id 
            WHERE sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and sp.subsidiary_id like :subsidiaryId and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId and sp.start_date <= :currentDate and sp.end_date >= :currentDate""")
    suspend fun getSpecialIndustryProductsIds(specialId: String, trackId: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Ignores currentDate and customerId entirely, matches the special through sap.id_special, and
     * uses exact '=' for supplier and subsidiary.
     */
    @Query("""SELECT DISTINCT id_product_special_activator
            FROM special_industry_activator_product_table as sap
            INNER JOIN product_table as spa on sap.id_product_special_activator = spa.product_id
            WHERE sap.id_product_special_activator = spa.product_id and sap.id_special = :specialId and spa.supplier_id = :supplier and sap.sub_chart_id = spa.subsidiary_id and sap.sub_chart_id = :subsidiaryId""")
    suspend fun getSpecialIndustryProductsIdsBySupplier(specialId: String, supplier: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Ignores currentDate and customerId and applies no date window. The result is either empty or
     * a single id equal to code.
     */
    @Query("""SELECT DISTINCT id_product_special_activator 
            FROM special_industry_activator_product_table as sap
            INNER JOIN product_table as spa on sap.id_product_special_activator = spa.product_id
            WHERE sap.id_product_special_activator = :code and spa.supplier_id like :supplier AND sap.id_special like :specialId and :subsidiaryId = spa.subsidiary_id""")
    suspend fun getSpecialIndustryProductsIdsByCodeAndSupplier(specialId: String, supplier: String, code: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    @Query("""SELECT DISTINCT sap.id_product_special_activator
            FROM special_industry_activator_product_table as sap 
            INNER JOIN special_product_table AS sp ON sap.id_special_activator = sp.group_activator_name
            INNER JOIN product_table as spa on sap.id_product_special_activator = spa.product_id 
            WHERE sap.id_product_special_activator = :code and sap.id_product_special_activator = spa.product_id and sp.track_id like :trackId and sp.special_id like :specialId and sp.subsidiary_id like :subsidiaryId and sap.sub_chart_id = spa.subsidiary_id and sp.customer_id like :customerId and sp.start_date <= :currentDate and sp.end_date >= :currentDate""")
    suspend fun getSpecialIndustryProductsIdsByCode(specialId: String, trackId: String, code: String, currentDate: String, subsidiaryId: String, customerId: String): List<String>

    /**
     * Supplier is matched with LIKE, so '%' accepts any supplier. Returns null when the product is
     * not in the subsidiary.
     */
    @Query("SELECT * FROM product_table WHERE product_id = :productId and supplier_id like :supplierId and :subsidiaryId = subsidiary_id")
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

    @Query("DELETE FROM special_product_table")
    suspend fun deleteAll()
}
