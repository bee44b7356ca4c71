package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.weltalix.prinomex.domain.model.Product

/**
 * Room DAO for products; queries restrict results to products listed for the given subsidiary.
 */
@Dao
interface ProductDao {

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

    @Insert
    suspend fun insert(vararg product: Product?)

    /**
     * Null entries in the vararg are accepted by the signature.
     */
    @Delete
    suspend fun delete(vararg product: Product?)

    @Update
    suspend fun update(vararg product: Product): Int

    /**
     * Runs as one transaction, so a duplicate id in the array aborts the insert and restores the
     * deleted catalogue.
     */
    @Transaction
    suspend fun safeSyncInsert(products: Array<Product>) {
        deleteAll()
        insert(*products)
    }

    @Query("DELETE FROM PRODUCT")
    suspend fun deleteAll()

    /**
     * At most one product is returned even if several share the EAN, since the return type is a
     * single Product.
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
}
