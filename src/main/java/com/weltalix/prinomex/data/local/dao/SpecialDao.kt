/*
 * Reads and writes the stored specials and answers the catalog queries built on them. Writes
 * replace the Special table wholesale through safeSyncInsert, which clears and reinserts inside
 * one transaction. Reads decide which specials a customer may use on a date. A special qualifies
 * either because SpecialCustomer lists the customer or because a SpecialTrack row of the special
 * has defaultTrack 'S'. Other reads find which groups, subgroups and industry groups hold products
 * tied to specials. The group and subgroup listings filter Special.categoryType, '1' for the plain
 * catalog and '2' for the industry one, and several of them drop products that ProductException
 * lists for the customer.
 */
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
 * Room DAO for the Special table and the group, subgroup and industry group (SpecialFamilySupplier)
 * lookups used to browse specials.
 */
@Dao
interface SpecialDao {
    /**
     * Room matches each special by primary key and returns how many rows it changed; a special
     * with no stored row is skipped, so a count below the argument count means some keys were not
     * stored.
     */
    @Update
    suspend fun update(vararg specials: Special): Int

    /**
     * With ABORT, a special whose key is already stored, or a key repeated in the arguments, makes
     * the call throw instead of overwriting.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(vararg specials: Special)

    /**
     * Room runs the body as one transaction, so if the insert throws, for example on two specials
     * sharing a key, the delete is rolled back and the previous rows stay.
     */
    @Transaction
    suspend fun safeSyncInsert(special: Array<Special>) {
        // Clearing first means specials missing from the new array are gone afterwards; an empty
        // array leaves the table empty.
        deleteAll()
        insert(*special)
    }

    /**
     * Removes every special row regardless of subsidiary.
     */
    @Query("DELETE FROM `special`")
    suspend fun deleteAll()

    /**
     * Rows are matched by primary key; entries with no stored row change nothing.
     */
    @Delete
    suspend fun delete(specials: Array<Special>)

    /**
     * Dates are compared as text, so currentDate must use the same sortable format as the stored
     * startDate and endDate; both bounds are inclusive. A special counts when the customer is
     * listed for it or it has a default track.
     */
    @Transaction
    @Query("SELECT DISTINCT Special.* FROM Special, SpecialCustomer, SpecialTrack WHERE ( Special.code=SpecialCustomer.code AND SpecialCustomer.customer = :customerId AND :currentDate BETWEEN Special.startDate AND Special.endDate AND Special.subsidiaryId = :subsidiaryId ) OR ( SpecialTrack.code=Special.code AND SpecialTrack.defaultTrack = 'S' AND :currentDate BETWEEN Special.startDate AND Special.endDate AND Special.subsidiaryId = :subsidiaryId )")
    suspend fun getSpecialByCustomer(
        subsidiaryId: String,
        customerId: String,
        currentDate: String,
    ): List<Special>

    /**
     * Same customer and date filters as getSpecialByCustomer, limited to the special specialId
     * with productId in one of its tracks.
     */
    @Transaction
    @Query("SELECT DISTINCT Special.* FROM Special, SpecialProduct, SpecialCustomer, SpecialTrack, Product WHERE ( (Special.code=SpecialCustomer.code AND SpecialCustomer.customer = :customerId) OR (Special.code=SpecialTrack.code AND SpecialTrack.defaultTrack = 'S') ) AND Special.code = :specialId AND Special.subsidiaryId = :subsidiaryId AND SpecialTrack.code=Special.code AND SpecialProduct.trackCode=SpecialTrack.trackCode AND SpecialProduct.product=Product.productId AND Product.productId = :productId AND :currentDate BETWEEN Special.startDate AND Special.endDate LIMIT 1")
    suspend fun getSpecialByProductIdAndSpecialId(
        specialId: String,
        customerId: String,
        subsidiaryId: String,
        productId: String,
        currentDate: String,
    ): Special?

    @Transaction
    @Query("SELECT DISTINCT Special.* FROM Special, SpecialProduct, SpecialCustomer, SpecialTrack, Product WHERE ( (Special.code=SpecialCustomer.code AND SpecialCustomer.customer = :customerId AND SpecialTrack.code=Special.code) OR (Special.code=SpecialTrack.code AND SpecialTrack.defaultTrack = 'S') ) AND Special.subsidiaryId = :subsidiaryId AND SpecialProduct.trackCode=SpecialTrack.trackCode AND SpecialProduct.product=Product.productId AND Product.productId = :productId AND :currentDate BETWEEN Special.startDate AND Special.endDate LIMIT 1")
    suspend fun getSpecialByCustomerAndProductId(
        customerId: String,
        subsidiaryId: String,
        productId: String,
        currentDate: String,
    ): Special?

    @Query("SELECT DISTINCT [Group].groupId, [Group].imageUrl, [Group].description, [Group].subsidiaryId, [Group].imageMediumUrl, [Group].imageLargeUrl, Special.categoryType FROM [Group], Special WHERE ( SELECT count(1) as Products FROM Product, SpecialProduct WHERE Product.groupId = [Group].groupId AND Product.productId = SpecialProduct.product AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = :customerId) AND Product.provider=:supplierId ) > 0 AND Special.categoryType = '1' AND [Group].subsidiaryId = :subsidiaryId")
    suspend fun getCatalogGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialGroup>

    /**
     * A group is returned when at least one of its products is in the given special's track and is
     * not excluded for the customer; the subsidiary is checked on the group, not on the product.
     * Special appears in the outer FROM only to supply categoryType, which the filter pins to '1'.
     * DISTINCT folds the rows that pairing repeats, so each group comes back once, and nothing
     * comes back when no special has categoryType '1'.
     */
    @Query("SELECT DISTINCT [Group].groupId, [Group].imageUrl, [Group].description, [Group].subsidiaryId, [Group].imageMediumUrl, [Group].imageLargeUrl, Special.categoryType FROM [Group], Special WHERE ( SELECT count(1) as Products FROM Product, SpecialProduct WHERE Product.groupId = [Group].groupId AND Product.productId = SpecialProduct.product AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = :customerId) AND SpecialProduct.code = :specialId AND SpecialProduct.trackCode = :trackCode ) > 0 AND Special.categoryType = '1' AND [Group].subsidiaryId = :subsidiaryId")
    suspend fun getCatalogGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialGroup>

    /**
     * Returns every industry group with no subsidiary or supplier filter; subsidiary is aliased to
     * subsidiaryId so Room can map it onto SpecialIndustryGroup.
     */
    @Query("SELECT SpecialFamilySupplier.code, SpecialFamilySupplier.description, SpecialFamilySupplier.subsidiary as subsidiaryId, SpecialFamilySupplier.supplier FROM SpecialFamilySupplier")
    suspend fun getAllCatalogSpecialIndustryGroups(): List<SpecialIndustryGroup>

    /**
     * Unlike getCatalogGroupSpecialSubGroupFromGroup, no special or track limits the products: a
     * subgroup qualifies when groupId has a product from supplierId in it that is not excluded for
     * the customer. Special is not joined in the subquery, so the count is zero, and the list
     * empty, whenever the Special table has no rows.
     */
    @Query("SELECT DISTINCT SubGroup.groupId, SubGroup.subgroupId, SubGroup.imageUrl, SubGroup.description, SubGroup.subsidiaryId, SubGroup.imageMediumUrl, SubGroup.imageLargeUrl, sp.categoryType FROM SubGroup, Special as sp WHERE ( SELECT count(1) FROM [Group], Special, Product WHERE [Group].groupId = :groupId AND [Group].groupId = Product.groupId AND Product.subGroupId = SubGroup.subGroupId AND Product.provider = :supplierId AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = :customerId) ) > 0 AND sp.categoryType = '1' AND SubGroup.subsidiaryId = :subsidiaryId")
    suspend fun getCatalogGroupSpecialSubGroupFromGroupBySupplier(
        groupId: String,
        subsidiaryId: String,
        customerId: String,
        supplierId: String,
    ): List<SpecialSubGroup>

    /**
     * A subgroup qualifies when a product of groupId inside it belongs to track trackCode of
     * special specialId and is not excluded for the customer. Example: with one such product the
     * count is 1, and DISTINCT lists the subgroup once even though the outer query pairs it with
     * every Special row of categoryType '1'.
     */
    @Query("SELECT DISTINCT SubGroup.groupId, SubGroup.subgroupId, SubGroup.imageUrl, SubGroup.description, SubGroup.subsidiaryId, SubGroup.imageMediumUrl, SubGroup.imageLargeUrl, sp.categoryType FROM SubGroup, Special as sp WHERE ( SELECT count(1) FROM [Group], Special, SpecialProduct, Product WHERE [Group].groupId = :groupId AND [Group].groupId = Product.groupId AND SpecialProduct.code=Special.code AND SpecialProduct.product=Product.productId AND SpecialProduct.trackCode= :trackCode AND Special.code = :specialId AND Product.subGroupId = SubGroup.subGroupId AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = :customerId) ) > 0 AND sp.categoryType = '1' AND SubGroup.subsidiaryId = :subsidiaryId")
    suspend fun getCatalogGroupSpecialSubGroupFromGroup(
        specialId: String,
        trackCode: String,
        groupId: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    /**
     * Any non-excluded product of the supplier counts here, whatever its group and whether or not
     * it belongs to a special; only the outer categoryType '1' check ties the result to specials.
     */
    @Query("SELECT DISTINCT SubGroup.groupId, SubGroup.subgroupId, SubGroup.imageUrl, SubGroup.description, SubGroup.subsidiaryId, SubGroup.imageMediumUrl, SubGroup.imageLargeUrl, sp.categoryType FROM SubGroup, Special as sp WHERE ( SELECT count (1) as Products FROM Product WHERE Product.subgroupId = SubGroup.subGroupId AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = :customerId) AND Product.provider = :supplierId ) > 0 AND sp.categoryType = '1' AND SubGroup.subsidiaryId = :subsidiaryId")
    suspend fun getCatalogSubGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    /**
     * Same test as getCatalogGroupSpecialGroups, but it returns subgroups: the subgroup needs a
     * non-excluded product in track trackCode of special specialId, with no group restriction.
     */
    @Query("SELECT DISTINCT SubGroup.groupId, SubGroup.subgroupId, SubGroup.imageUrl, SubGroup.description, SubGroup.subsidiaryId, SubGroup.imageMediumUrl, SubGroup.imageLargeUrl, sp.categoryType FROM SubGroup, Special as sp WHERE ( SELECT count (1) as Products FROM Product, SpecialProduct WHERE Product.subgroupId = SubGroup.subGroupId AND Product.productId = SpecialProduct.product AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = :customerId) AND SpecialProduct.code = :specialId AND SpecialProduct.trackCode = :trackCode ) > 0 AND sp.categoryType = '1' AND SubGroup.subsidiaryId = :subsidiaryId")
    suspend fun getCatalogSubGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    /**
     * Products count when the supplier provides them and SpecialFamilySupplierProduct lists them
     * under any industry code; ProductException is not consulted, so customer exclusions do not
     * apply.
     */
    @Query("SELECT DISTINCT SubGroup.groupId, SubGroup.subgroupId, SubGroup.imageUrl, SubGroup.description, SubGroup.subsidiaryId, SubGroup.imageMediumUrl, SubGroup.imageLargeUrl, sp.categoryType FROM SubGroup, Special as sp WHERE ( SELECT count (1) as Products FROM Product, SpecialFamilySupplierProduct WHERE Product.subgroupId = SubGroup.subGroupId AND Product.productId = SpecialFamilySupplierProduct.product AND Product.provider = :supplierId ) > 0 AND sp.categoryType = '2' AND SubGroup.subsidiaryId = :subsidiaryId")
    suspend fun getIndustryCatalogSubGroupSpecialGroupsBySupplier(
        supplierId: String,
        subsidiaryId: String,
    ): List<SpecialSubGroup>

    /**
     * Products must be both in the special's track and listed in SpecialFamilySupplierProduct;
     * neither the supplier nor customer exclusions are checked.
     */
    @Query("SELECT DISTINCT SubGroup.groupId, SubGroup.subgroupId, SubGroup.imageUrl, SubGroup.description, SubGroup.subsidiaryId, SubGroup.imageMediumUrl, SubGroup.imageLargeUrl, sp.categoryType FROM SubGroup, Special as sp WHERE ( SELECT count (1) as Products FROM Product, SpecialProduct, SpecialFamilySupplierProduct WHERE Product.subgroupId = SubGroup.subGroupId AND Product.productId = SpecialProduct.product AND SpecialProduct.product = SpecialFamilySupplierProduct.product AND SpecialProduct.code = :specialId AND SpecialProduct.trackCode = :trackCode ) > 0 AND sp.categoryType = '2' AND SubGroup.subsidiaryId = :subsidiaryId")
    suspend fun getIndustryCatalogSubGroupSpecialGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
    ): List<SpecialSubGroup>

    /**
     * A subgroup qualifies under several conditions. Industry group industryCode must list a
     * product of that subgroup, and the product's provider must be the industry group's supplier.
     * That supplier must equal supplierId and own at least one special, and the product must not
     * be excluded for the customer.
     */
    @Query("SELECT DISTINCT SubGroup.groupId, SubGroup.subgroupId, SubGroup.imageUrl, SubGroup.description, SubGroup.subsidiaryId, SubGroup.imageMediumUrl, SubGroup.imageLargeUrl, sp.categoryType FROM SubGroup, Special as sp WHERE ( SELECT count(1) FROM SpecialFamilySupplierProduct, SpecialFamilySupplier, Special, Product WHERE SpecialFamilySupplier.code = :industryCode AND SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product=Product.productId AND Special.supplier = :supplierId AND Special.supplier=SpecialFamilySupplier.supplier AND Product.provider=SpecialFamilySupplier.supplier AND Product.subGroupId = SubGroup.subGroupId AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = :customerId) ) > 0 AND sp.categoryType = '2' AND SubGroup.subsidiaryId = :subsidiaryId")
    suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroupFromBySupplier(
        supplierId: String,
        industryCode: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    /**
     * Like getCatalogGroupSpecialSubGroupFromIndustryGroupFromBySupplier, but the product must
     * also sit in track trackCode of special specialId, and that special's supplier must be the
     * industry group's supplier; no supplierId is passed.
     */
    @Query("SELECT DISTINCT SubGroup.groupId, SubGroup.subgroupId, SubGroup.imageUrl, SubGroup.description, SubGroup.subsidiaryId, SubGroup.imageMediumUrl, SubGroup.imageLargeUrl, sp.categoryType FROM SubGroup, Special as sp WHERE ( SELECT count(1) FROM SpecialFamilySupplierProduct, SpecialFamilySupplier, Special, SpecialProduct, Product WHERE SpecialFamilySupplier.code = :industryCode AND SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product=SpecialProduct.product AND SpecialProduct.code=Special.code AND SpecialProduct.product=Product.productId AND Special.supplier=SpecialFamilySupplier.supplier AND Product.provider=SpecialFamilySupplier.supplier AND SpecialProduct.trackCode= :trackCode AND Special.code = :specialId AND Product.subGroupId = SubGroup.subGroupId AND Product.productId NOT IN (SELECT productId FROM ProductException WHERE productId=productId AND clientId = :customerId) ) > 0 AND sp.categoryType = '2' AND SubGroup.subsidiaryId = :subsidiaryId")
    suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroup(
        specialId: String,
        trackCode: String,
        industryCode: String,
        subsidiaryId: String,
        customerId: String,
    ): List<SpecialSubGroup>

    /**
     * Returns one industry group of supplierId that lists productId, provided the supplier has a
     * special with categoryType '2'; null when none matches. No subsidiary filter applies, and
     * with several matches the query does not fix which one comes back.
     */
    @Query("SELECT DISTINCT SpecialFamilySupplier.code, SpecialFamilySupplier.description, SpecialFamilySupplier.subsidiary as subsidiaryId, SpecialFamilySupplier.supplier FROM SpecialFamilySupplier, SpecialFamilySupplierProduct, Product, Special WHERE SpecialFamilySupplier.code = SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product = Product.productId AND Product.productId = :productId AND SpecialFamilySupplier.supplier = :supplierId AND SpecialFamilySupplier.supplier=Special.supplier AND Special.categoryType = '2' LIMIT 1")
    suspend fun getCatalogGroupSpecialIndustryGroupsByProductId(
        supplierId: String,
        productId: String,
    ): SpecialIndustryGroup?

    @Query("SELECT SpecialFamilySupplier.code, SpecialFamilySupplier.description, SpecialFamilySupplier.subsidiary as subsidiaryId, SpecialFamilySupplier.supplier FROM SpecialFamilySupplier WHERE ( SELECT count(1) FROM SpecialFamilySupplierProduct, Special, SpecialProduct, Product WHERE SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product=SpecialProduct.product AND SpecialProduct.code=Special.code AND SpecialProduct.product=Product.productId AND Special.supplier=SpecialFamilySupplier.supplier AND Product.provider=SpecialFamilySupplier.supplier AND SpecialProduct.trackCode= :trackCode AND Special.code = :specialId ) > 0 AND subsidiary = :subsidiaryId")
    suspend fun getCatalogGroupSpecialIndustryGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String,
    ): List<SpecialIndustryGroup>

    /**
     * An industry group in the subsidiary qualifies when special specialId belongs to supplierId,
     * that supplier is the group's supplier, and the group lists at least one product provided by
     * the same supplier; the special's own products are not compared.
     */
    @Query("SELECT SpecialFamilySupplier.code, SpecialFamilySupplier.description, SpecialFamilySupplier.subsidiary as subsidiaryId, SpecialFamilySupplier.supplier FROM SpecialFamilySupplier WHERE ( SELECT count(*) FROM SpecialFamilySupplierProduct, Special, Product WHERE SpecialFamilySupplier.code=SpecialFamilySupplierProduct.code AND SpecialFamilySupplierProduct.product=Product.productId AND Special.supplier = :supplierId AND Special.code = :specialId AND Special.supplier=SpecialFamilySupplier.supplier AND Product.provider=SpecialFamilySupplier.supplier ) > 0 AND subsidiary = :subsidiaryId")
    suspend fun getCatalogGroupSpecialIndustryGroupsBySupplier(
        specialId: String,
        supplierId: String,
        subsidiaryId: String,
    ): List<SpecialIndustryGroup>

    /**
     * Returns each special active on currentDate that either lists the customer or has a default
     * track 'S', and whose track includes a product in both groupId and subGroupId. currentDate is
     * compared as text, as in getSpecialByCustomer. Example: a special with two matching products
     * in that subgroup yields two joined rows, and DISTINCT returns it once.
     */
    @Query("SELECT DISTINCT Special.* FROM Special, SpecialProduct, SpecialCustomer, SpecialTrack, Product WHERE ((Special.code=SpecialCustomer.code AND SpecialCustomer.customer = :customerId AND SpecialTrack.code=Special.code AND SpecialProduct.trackCode=SpecialTrack.trackCode) OR (Special.code=SpecialTrack.code AND SpecialTrack.defaultTrack = 'S' AND SpecialProduct.trackCode=SpecialTrack.trackCode)) AND (SpecialProduct.product=Product.productId AND Special.subsidiaryId = :subsidiaryId AND Product.groupId = :groupId AND Product.subgroupId = :subGroupId AND :currentDate BETWEEN Special.startDate AND Special.endDate)")
    suspend fun getSpecialsByCustomerAndSubGroup(
        customerId: String,
        subsidiaryId: String,
        groupId: String,
        subGroupId: String,
        currentDate: String,
    ): List<Special>

    /**
     * Counts the special products in the subgroup for the customer; 0 when none match.
     */
    @Query("SELECT DISTINCT count(DISTINCT Product) as productCount FROM Special, SpecialProduct, SpecialCustomer, SpecialTrack, Product WHERE ((Special.code=SpecialCustomer.code AND SpecialCustomer.customer = :customerId AND SpecialTrack.code=Special.code) OR (Special.code=SpecialTrack.code AND SpecialTrack.defaultTrack = 'S')) AND SpecialProduct.strategicProduct = 'S' AND SpecialProduct.trackCode=SpecialTrack.trackCode AND SpecialProduct.product=Product.productId AND Product.groupId = :groupId AND Product.subgroupId = :subGroupId AND Special.subsidiaryId = :subsidiaryId AND :currentDate BETWEEN Special.startDate AND Special.endDate")
    suspend fun getStrategicProductCountByCustomerAndSubGroup(
        customerId: String,
        subsidiaryId: String,
        groupId: String,
        subGroupId: String,
        currentDate: String,
    ): Int

    /**
     * Loads the whole table without subsidiary or date filters.
     */
    @Query("SELECT * FROM `special`")
    suspend fun getAll(): List<Special>

    /**
     * Room fills SupplierProductMap by column name, so its fields must map to code and product;
     * each stored row gives one entry, duplicates included.
     */
    @Query("SELECT code, product FROM SpecialFamilySupplierProduct")
    suspend fun getMappedListOfSpecialSupplierAndProduct(): List<SupplierProductMap>
}
