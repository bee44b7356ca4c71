package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialGroup
import com.weltalix.prinomex.domain.model.SpecialIndustryGroup
import com.weltalix.prinomex.domain.model.SpecialSubGroup
import com.weltalix.prinomex.domain.model.SupplierProductMap

/**
 * Room DAO for the special table and the catalog_special_groups / catalog_special_industry_group
 * views used to browse specials by group, subgroup and industry group.
 */
@Dao
interface SpecialDao {
    /**
     * Returns the number of rows matched by primary key; rows absent from the table are skipped,
     * not inserted.
     */
    @Update
    suspend fun update(vararg specials: Special): Int

    /**
     * ABORT makes a duplicate primary key throw and roll back the whole statement, so callers must
     * not pass the same special twice.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(vararg specials: Special)

    /**
     * Runs delete and insert in one transaction, so a failing insert (for example a duplicate key)
     * restores the old rows instead of leaving the table empty.
     */
    @Transaction
    suspend fun safeSyncInsert(special: Array<Special>) {
        // The delete must come first, otherwise every incoming row that already exists would
        // collide under ABORT.
        deleteAll()
        insert(*special)
    }

    /**
     * Clears every special regardless of customer or subsidiary.
     */
    @Query("DELETE FROM special")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(specials: Array<Special>)

    /**
     * Dates are compared as text, so currentDate must use the same sortable format as the stored
     * validity dates; both bounds are inclusive. A special lacking a product is kept only when its
     * category is CATSTRATEGIC. The special_specific_customer checks apply only once that table
     * has any product or supplier entries; while it has none, they let every row through.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM special 
        WHERE special.validity_start_date <= :currentDate 
        AND special.validity_end_date >= :currentDate
        AND (special.supplier_id IN (SELECT supplier_id FROM customer_supplier WHERE :customerId = customer_supplier.customer_id) OR special.supplier_id IS NULL)
        AND (special.product_id IS NULL OR special.product_id IN (SELECT product.id FROM product WHERE product.subsidiary_id = :subsidiaryId AND product.is_visible = 1))
        AND (special.category = 'CATSTRATEGIC' OR special.product_id IS NOT NULL)
        AND (special.product_id IN (SELECT (product_id) FROM special_specific_customer WHERE customer_id = :customerId)
            OR 0 IN (SELECT COUNT(product_id) FROM special_specific_customer)) 
        AND (special.supplier_id IN (SELECT (supplier_id) FROM special_specific_customer WHERE customer_id = :customerId) 
            OR 0 IN (SELECT COUNT(supplier_id) FROM special_specific_customer)) 
        AND :customerId NOT IN (SELECT customer_id FROM special_specific_customer WHERE restrict_to_customer = 0 AND supplier_id IS NULL) 
        """,
    )
    /**
     * Returns an empty list when nothing matches; the result has no defined order.
     */
    suspend fun getSpecialByCustomer(
        subsidiaryId: String,
        customerId: String,
        currentDate: String,
    ): List<Special>

    /**
     * Same filters as getSpecialByCustomer, except the inner join drops specials with no product
     * and non-strategic rows must be for productId. The last exclusion tests rows where both
     * product and supplier are null, unlike the supplier-only test in getSpecialByCustomer.
     */
    @Transaction
    @Query(
        """
        SELECT special.* FROM special 
        INNER JOIN product ON special.product_id = product.id
        WHERE special.validity_start_date <= :currentDate 
        AND special.validity_end_date >= :currentDate
        AND (special.supplier_id IN (SELECT supplier_id FROM customer_supplier WHERE :customerId = customer_supplier.customer_id) OR special.supplier_id IS NULL)
        AND (special.product_id IS NULL OR special.product_id IN (SELECT product.id FROM product WHERE product.subsidiary_id = :subsidiaryId AND product.is_visible = 1))
        AND (special.category = 'CATSTRATEGIC' OR special.product_id = :productId)
        AND (special.product_id IN (SELECT (product_id) FROM special_specific_customer WHERE customer_id = :customerId)
            OR 0 IN (SELECT COUNT(product_id) FROM special_specific_customer))
        AND (special.supplier_id IN (SELECT (supplier_id) FROM special_specific_customer WHERE customer_id = :customerId)
            OR 0 IN (SELECT COUNT(supplier_id) FROM special_specific_customer))
        AND :customerId NOT IN (SELECT customer_id FROM special_specific_customer WHERE product_id IS NULL AND supplier_id IS NULL AND restrict_to_customer = 0)
        ORDER BY special.id = :specialId DESC, CASE WHEN special.qtd_strategic > 0 THEN 0 ELSE 1 END, special.id DESC
        LIMIT 1  
    """,
    )
    /**
     * Ordering puts the row whose id equals specialId first, then rows with qtd_strategic above
     * zero, then the highest id. For example, if specialId matches nothing, a special with
     * qtd_strategic 3 beats one with 0 even when its id is lower. Returns null when no row passes
     * the filters.
     */
    suspend fun getSpecialByProductIdAndSpecialId(
        specialId: String,
        customerId: String,
        subsidiaryId: String,
        productId: String,
        currentDate: String,
    ): Special?

    @Transaction
    @Query(
        """
        SELECT special.* FROM special 
        INNER JOIN product ON special.product_id = product.id
        WHERE special.validity_start_date <= :currentDate 
        AND special.validity_end_date >= :currentDate
        AND (special.supplier_id IN (SELECT supplier_id FROM customer_supplier WHERE :customerId = customer_supplier.customer_id) OR special.supplier_id IS NULL)
        AND (special.product_id IS NULL OR special.product_id IN (SELECT product.id FROM product WHERE product.subsidiary_id = :subsidiaryId AND product.is_visible = 1))
        AND (special.category = 'CATSTRATEGIC' OR special.product_id = :productId)
        AND (special.product_id IN (SELECT (product_id) FROM special_specific_customer WHERE customer_id = :customerId)
            OR 0 IN (SELECT COUNT(product_id) FROM special_specific_customer))
        AND (special.supplier_id IN (SELECT (supplier_id) FROM special_specific_customer WHERE customer_id = :customerId)
            OR 0 IN (SELECT COUNT(supplier_id) FROM special_specific_customer))
        AND :customerId NOT IN (SELECT customer_id FROM special_specific_customer WHERE product_id IS NULL AND supplier_id IS NULL AND restrict_to_customer = 0)
        ORDER BY CASE WHEN special.qtd_strategic > 0 THEN 0 ELSE 1 END, special.id DESC
        LIMIT 1  
    """,
    )
    /**
     * Like getSpecialByProductIdAndSpecialId without the preferred id; the first row wins on
     * qtd_strategic above zero, then on highest id.
     */
    suspend fun getSpecialByCustomerAndProductId(
        customerId: String,
        subsidiaryId: String,
        productId: String,
        currentDate: String,
    ): Special?

    @Query(
        """
        SELECT * FROM catalog_special_groups WHERE supplierId = :supplierId AND subsidiaryId = :subsidiaryId AND customerId = :customerId 
    """,
    )
    suspend fun getCatalogGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialGroup>

    /**
     * trackCode is compared with the categoryCount column.
     */
    @Query(
        """
        SELECT * FROM catalog_special_groups WHERE specialId = :specialId AND categoryCount = :trackCode AND subsidiaryId = :subsidiaryId AND customerId = :customerId 
    """,
    )
    suspend fun getCatalogGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialGroup>

    @Query("SELECT * FROM catalog_special_industry_group")
    suspend fun getAllCatalogSpecialIndustryGroups(): List<SpecialIndustryGroup>

    /**
     * Reads catalog_special_industry_group but maps rows to SpecialSubGroup, so that view's
     * columns must fit SpecialSubGroup.
     */
    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE supplierId = :supplierId 
        AND specialGroupId = :groupId 
        AND subsidiaryId = :subsidiaryId 
        AND customerId = :customerId
    """,
    )
    suspend fun getCatalogGroupSpecialSubGroupFromGroupBySupplier(
        groupId: String,
        subsidiaryId: String,
        customerId: String,
        supplierId: String,
    ): List<SpecialSubGroup>

    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE specialId = :specialId 
        AND categoryCount = :trackCode 
        AND specialGroupId = :groupId 
        AND subsidiaryId = :subsidiaryId 
        AND customerId = :customerId
    """,
    )
    suspend fun getCatalogGroupSpecialSubGroupFromGroup(
        specialId: String,
        trackCode: String,
        groupId: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE supplierId = :supplierId 
        AND subsidiaryId = :subsidiaryId 
        AND customerId = :customerId
    """,
    )
    suspend fun getCatalogSubGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE specialId = :specialId 
        AND categoryCount = :trackCode 
        AND subsidiaryId = :subsidiaryId 
        AND customerId = :customerId
    """,
    )
    suspend fun getCatalogSubGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    /**
     * Has no customer filter, so rows for every customer of the subsidiary come back.
     */
    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE supplierId = :supplierId 
        AND subsidiaryId = :subsidiaryId
    """,
    )
    suspend fun getIndustryCatalogSubGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
    ): List<SpecialSubGroup>

    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE specialId = :specialId 
        AND categoryCount = :trackCode 
        AND subsidiaryId = :subsidiaryId
    """,
    )
    suspend fun getIndustryCatalogSubGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
    ): List<SpecialSubGroup>

    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE supplierId = :supplierId 
        AND industryGroupId = :industryCode 
        AND subsidiaryId = :subsidiaryId 
        AND customerId = :customerId
    """,
    )
    suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroupFromBySupplier(
        supplierId: String,
        industryCode: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE specialId = :specialId 
        AND categoryCount = :trackCode 
        AND industryGroupId = :industryCode 
        AND subsidiaryId = :subsidiaryId 
        AND customerId = :customerId
    """,
    )
    suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroup(
        specialId: String,
        trackCode: String,
        industryCode: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    /**
     * Returns a single row; if several match, Room takes the first, and null if none.
     */
    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE supplierId = :supplierId 
        AND id = :productId 
    """,
    )
    suspend fun getCatalogGroupSpecialIndustryGroupsByProductId(
        supplierId: String,
        productId: String,
    ): SpecialIndustryGroup?

    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE specialId = :specialId
        AND categoryCount = :trackCode 
        AND subsidiaryId = :subsidiaryId 
    """,
    )
    suspend fun getCatalogGroupSpecialIndustryGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
    ): List<SpecialIndustryGroup>

    /**
     * supplierId is accepted but never used in the filter; only specialId and subsidiaryId narrow
     * the result.
     */
    @Query(
        """
        SELECT * FROM catalog_special_industry_group 
        WHERE specialId = :specialId
        AND subsidiaryId = :subsidiaryId 
    """,
    )
    suspend fun getCatalogGroupSpecialIndustryGroupsBySupplier(
        specialId: String,
        supplierId: String,
        subsidiaryId: String,
    ): List<SpecialIndustryGroup>

    /**
     * Unlike the count below, this does not require is_visible = 1, so the list can hold more rows
     * than getStrategicProductCountByCustomerAndSubGroup reports. Newest oid comes first.
     */
    @Query(
        """
        SELECT * FROM special 
        WHERE product_id IN (
            SELECT id 
            FROM product 
            WHERE subgroup_id = :subGroupId
            AND group_id = :groupId
            AND subsidiary_id = :subsidiaryId
        )
        AND (supplier_id IN (
            SELECT supplier_id 
            FROM customer_supplier 
            WHERE :customerId = customer_supplier.customer_id
        ) OR supplier_id IS NULL)
        AND category = 'CATSTRATEGIC'
        AND validity_start_date <= :currentDate 
        AND validity_end_date >= :currentDate
        ORDER BY oid DESC
    """,
    )
    suspend fun getSpecialsByCustomerAndSubGroup(
        customerId: String,
        subsidiaryId: String,
        groupId: String,
        subGroupId: String,
        currentDate: String,
    ): List<Special>

    /**
     * Counts strategic specials on visible products in the subgroup; 0 when none match.
     */
    @Query(
        """
        SELECT COUNT(*) FROM special 
        WHERE product_id IN (
            SELECT id
            FROM product
            WHERE subgroup_id = :subGroupId
            AND group_id = :groupId
            AND subsidiary_id = :subsidiaryId
            AND is_visible = 1
        )
        AND (supplier_id IN (
            SELECT supplier_id
            FROM customer_supplier
            WHERE :customerId = customer_supplier.customer_id
        ) OR supplier_id IS NULL)
        AND category = 'CATSTRATEGIC'
        AND validity_start_date <= :currentDate 
        AND validity_end_date >= :currentDate
    """,
    )
    suspend fun getStrategicProductCountByCustomerAndSubGroup(
        customerId: String,
        subsidiaryId: String,
        groupId: String,
        subGroupId: String,
        currentDate: String,
    ): Int

    @Query("""SELECT * FROM special""")
    suspend fun getAll(): List<Special>

    /**
     * Column aliases must match the SupplierProductMap field names for Room to map them.
     */
    @Query("SELECT id AS specialId, product_id AS productId, supplier_id AS supplierId FROM special")
    suspend fun getMappedListOfSpecialSupplierAndProduct(): List<SupplierProductMap>
}
