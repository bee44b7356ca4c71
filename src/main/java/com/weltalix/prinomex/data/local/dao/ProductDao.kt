/*
 * Serves the product catalogue of each subsidiary, mostly ordered by sequential. Order items keep
 * the product id in orderItemId, so every order-aware query matches that column against productId
 * and skips items flagged deleted. The catalogue queries feed product lists, and the order queries
 * leave out products already in the order. The opportunity queries join OpportunityItem, whose
 * objective holds a product id for mix and coverage and a brand for synergy, and count how much of
 * it the order covers. getFilteredProducts runs a caller-built query whose columns must map onto
 * Product, and safeSyncInsert replaces the whole catalogue.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.Product

/**
 * Every fixed query takes a subsidiaryId; only the raw query leaves that filter to the caller.
 */
@Dao
interface ProductDao {

    /**
     * Returns null when the product is absent from this subsidiary, even if it exists in another.
     */
    @Query("SELECT * FROM product WHERE productId = :productId And subsidiaryId = :subsidiaryId")
    suspend fun getById(productId: String, subsidiaryId: String): Product?

    @Query("SELECT * FROM product WHERE subsidiaryId = :subsidiaryId AND productId IN (:productIdList) ORDER BY sequential")
    suspend fun getByProductIds(productIdList: List<String>, subsidiaryId: String): List<Product>?

    @RawQuery
    suspend fun getFilteredProducts(query: SupportSQLiteQuery): List<Product>?

    @Query("SELECT Product.* FROM Product WHERE important = 1 AND productId NOT IN(SELECT orderItemId FROM OrderItem item WHERE item.orderId = :orderId AND item.subsidiaryId = :subsidiaryId and item.deleted = 0) AND subsidiaryId = :subsidiaryId AND subgroupId = :subGroupId ORDER BY sequential")
    /**
     * Lists products matched through subGroupId that are not yet in the order. Products already in
     * the order's items are left out by the NOT IN subquery.
     */
    suspend fun checkImportantProductNotAddedAsync(
        orderId: String,
        subsidiaryId: String,
        subGroupId: String
    ): List<Product>?

    @Query("SELECT Product.* FROM Product WHERE important = 1 AND productId NOT IN(SELECT orderItemId FROM OrderItem item WHERE item.orderId = :orderId AND item.subsidiaryId = :subsidiaryId and item.deleted = 0) AND subsidiaryId = :subsidiaryId ORDER BY sequential")
    suspend fun getImportantProductNotAddedInOrder(orderId: String, subsidiaryId: String): List<Product>

    /**
     * Matches the provider exactly; the list is empty when none match.
     */
    @Query("SELECT * FROM Product WHERE provider = :provider AND subsidiaryId = :subsidiaryId ORDER BY sequential")
    suspend fun getProductByProvider(provider: String, subsidiaryId: String): List<Product>

    /**
     * Matches the brand exactly, unlike getProductSynergy, where an empty brand means all.
     */
    @Query("SELECT * FROM Product WHERE subsidiaryId = :subsidiaryId AND brand = :brand ORDER BY sequential")
    suspend fun getProductByBrand(subsidiaryId: String, brand: String): List<Product>

    /**
     * An empty ratingTypes list expands to IN () and returns no products; getValuesInOrderByRating
     * applies the same rating filter to order items.
     */
    @Query("SELECT * FROM Product WHERE subsidiaryId = :subsidiaryId AND rating IN (:ratingTypes) ORDER BY sequential")
    suspend fun getProductByRating(subsidiaryId: String, ratingTypes: List<String>): List<Product>

    /** Products whose id is an objective of the vendor's mix opportunity. */
    @Query("SELECT P.* FROM Product P INNER JOIN OpportunityItem OI ON OI.objective = P.productId AND OI.subsidiary = P.subsidiaryId WHERE OI.opportunityItemId = :opportunityId AND OI.subsidiary = :subsidiaryId AND OI.vendorId = :vendorId GROUP BY P.productId ORDER BY P.sequential")
    suspend fun getProductMix(opportunityId: String, subsidiaryId: String, vendorId: String): List<Product>

    /** Products whose id is an objective of the client's coverage (COB) opportunity. */
    @Query("SELECT P.* FROM Product P INNER JOIN OpportunityItem OI ON OI.objective = P.productId AND OI.subsidiary = P.subsidiaryId WHERE OI.opportunityItemId = :opportunityId AND OI.subsidiary = :subsidiaryId AND OI.clientId = :clientId GROUP BY P.productId ORDER BY P.sequential")
    suspend fun getProductCob(opportunityId: String, subsidiaryId: String, clientId: String): List<Product>

    /** Products of the brands that are objectives of the client's synergy opportunity; an empty brand takes them all. */
    @Query("SELECT P.* FROM Product P INNER JOIN OpportunityItem OI ON OI.objective = P.brand AND OI.subsidiary = P.subsidiaryId WHERE OI.opportunityItemId = :opportunityId AND OI.subsidiary = :subsidiaryId AND OI.clientId = :clientId AND (:brand = '' OR P.brand = :brand) GROUP BY P.productId ORDER BY P.sequential")
    suspend fun getProductSynergy(opportunityId: String, subsidiaryId: String, clientId: String, brand: String): List<Product>

    /** The pending brand objectives of the opportunity, each flagged when the order already holds a product of that brand. */
    @Query("SELECT DISTINCT OI.objective AS brandCatalogProvider, OI.objective IN (SELECT DISTINCT P.brand FROM Product P INNER JOIN OrderItem OIN ON P.productId = OIN.orderItemId AND P.subsidiaryId = OIN.subsidiaryId WHERE OIN.orderId = :orderId AND OIN.subsidiaryId = :subsidiaryId AND OIN.deleted = 0) AS isBrandIncluded FROM OpportunityItem OI WHERE OI.subsidiary = :subsidiaryId AND OI.opportunityItemId = :opportunityId AND OI.status = 'N' AND OI.vendorId = :vendorId AND OI.clientId = :clientId ORDER BY OI.objective")
    suspend fun getOpportunityItemCatalogProvider(opportunityId: String, subsidiaryId: String, vendorId: String, clientId: String, orderId: String): List<BrandOpportunity>

    /**
     * Example: non-deleted items for products of brands X, X and Y give 2. An item whose product
     * is missing from the subsidiary's catalogue drops out of the inner join and adds nothing.
     */
    @Query("SELECT COUNT(DISTINCT P.brand) FROM OrderItem OIN INNER JOIN Product P ON P.productId = OIN.orderItemId AND P.subsidiaryId = OIN.subsidiaryId WHERE OIN.orderId = :orderId AND OIN.subsidiaryId = :subsidiaryId AND OIN.deleted = 0")
    suspend fun getCountOfBrandsInOrder(orderId: String, subsidiaryId: String): Int

    /** Pending mix objectives of the vendor that the order already holds. */
    @Query("SELECT COUNT(DISTINCT OIN.orderItemId) FROM OrderItem OIN INNER JOIN OpportunityItem OI ON OI.objective = OIN.orderItemId AND OI.subsidiary = OIN.subsidiaryId WHERE OIN.orderId = :orderId AND OIN.subsidiaryId = :subsidiaryId AND OIN.deleted = 0 AND OI.opportunityItemId = :opportunityId AND OI.vendorId = :vendorId AND OI.status = 'N'")
    suspend fun getLackOpportunityMixInOrder(opportunityId: String, vendorId: String, orderId: String, subsidiaryId: String): Int

    /** Value of each order item whose product has one of the given ratings. */
    @Query("SELECT OIN.billedAmount * OIN.sellingPrice FROM OrderItem OIN INNER JOIN Product P ON P.productId = OIN.orderItemId AND P.subsidiaryId = OIN.subsidiaryId WHERE OIN.orderId = :orderId AND OIN.subsidiaryId = :subsidiaryId AND OIN.deleted = 0 AND P.rating IN (:ratingTypes)")
    suspend fun getValuesInOrderByRating(orderId: String, subsidiaryId: String, ratingTypes: List<String>): List<Double>

    /** Pending coverage objectives of the client that the order already holds. */
    @Query("SELECT COUNT(DISTINCT OIN.orderItemId) FROM OrderItem OIN INNER JOIN OpportunityItem OI ON OI.objective = OIN.orderItemId AND OI.subsidiary = OIN.subsidiaryId WHERE OIN.orderId = :orderId AND OIN.subsidiaryId = :subsidiaryId AND OIN.deleted = 0 AND OI.opportunityItemId = :opportunityId AND OI.clientId = :clientId AND OI.status = 'N'")
    suspend fun getLackOpportunityCobInOrder(opportunityId: String, clientId: String, orderId: String, subsidiaryId: String): Int

    /** Pending synergy brands of the client that the order already holds. */
    @Query("SELECT COUNT(DISTINCT P.brand) FROM OrderItem OIN INNER JOIN Product P ON P.productId = OIN.orderItemId AND P.subsidiaryId = OIN.subsidiaryId INNER JOIN OpportunityItem OI ON OI.objective = P.brand AND OI.subsidiary = P.subsidiaryId WHERE OIN.orderId = :orderId AND OIN.subsidiaryId = :subsidiaryId AND OIN.deleted = 0 AND OI.opportunityItemId = :opportunityId AND OI.clientId = :clientId AND OI.status = 'N'")
    suspend fun getLackOpportunitySynergyInOrder(opportunityId: String, clientId: String, orderId: String, subsidiaryId: String): Int

    /**
     * REPLACE removes the stored row with the same key before writing, so inserting an existing
     * product overwrites every column. Called by safeSyncInsert after deleteAll, so only
     * duplicates inside the array can clash there.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg product: Product?)

    /**
     * Rows are matched by primary key; products that are not stored change nothing.
     */
    @Delete
    suspend fun delete(vararg product: Product?)

    /**
     * Returns the total rows changed across all arguments; 0 when none of them is stored.
     */
    @Update
    suspend fun update(vararg product: Product): Int

    /**
     * Runs as one transaction; a duplicate id in the array replaces the earlier row, and any other
     * failure restores the deleted catalogue.
     */
    @Transaction
    suspend fun safeSyncInsert(products: Array<Product>) {
        // Empties the catalogue of every subsidiary, not just one, before the new array goes in.
        deleteAll()
        // The array is spread into the vararg insert; an empty array leaves the table empty.
        insert(*products)
    }

    /**
     * Removes the products of every subsidiary.
     */
    @Query("DELETE FROM PRODUCT")
    suspend fun deleteAll()

    /**
     * When several products in the subsidiary share a barcode, Room returns the first row the
     * query yields, and the query sets no order.
     */
    @Query("SELECT * FROM product WHERE barcode = :ean AND subsidiaryId = :subsidiaryId")
    suspend fun getByEan(ean: String, subsidiaryId: String): Product?

    @Query("SELECT Product.* FROM product INNER JOIN OfferActivatorProduct ON OfferActivatorProduct.productId = product.productId AND OfferActivatorProduct.offerId = :offerId WHERE Product.subsidiaryId = :subsidiaryId ORDER BY sequential")
    /**
     * Only products referenced by OfferActivatorProduct rows of this offer and available in the
     * subsidiary are returned.
     */
    suspend fun getOfferProductList(offerId: String, subsidiaryId: String): List<Product>?

    @Query("SELECT Product.* FROM product INNER JOIN SimilarProduct ON product.productId = SimilarProduct.productId AND product.subsidiaryId = SimilarProduct.subsidiaryId WHERE product.subsidiaryId =:subsidiaryId AND SimilarProduct.similarProductId IN (SELECT a.similarProductId FROM SimilarProduct a WHERE a.productId = :productId) AND Product.productId NOT IN (SELECT orderItemId FROM OrderItem WHERE subsidiaryId = :subsidiaryId AND orderId = :orderId AND OrderItem.deleted = 0) AND Product.productId <> :productId ORDER BY sequential")
    suspend fun getSuggestedProductList(productId: String, subsidiaryId: String, orderId: String): List<Product>?

    @Query("SELECT COUNT(*) > 0 FROM product INNER JOIN SimilarProduct ON product.productId = SimilarProduct.productId AND product.subsidiaryId = SimilarProduct.subsidiaryId WHERE product.subsidiaryId =:subsidiaryId AND SimilarProduct.similarProductId IN (SELECT a.similarProductId FROM SimilarProduct a WHERE a.productId = :productId) AND Product.productId <> :productId")
    suspend fun hasSuggestedProductsCount(productId: String, subsidiaryId: String): Boolean?

    @Query("SELECT * FROM Product WHERE subgroupId = :subGroupId AND subsidiaryId = :subsidiaryId ORDER BY sequential")
    suspend fun getListProductOfSubGroup(subGroupId: String, subsidiaryId: String): List<Product>

}
