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

    @Query("SELECT * FROM PRODUCT WHERE id = :productId AND arrayIndexOf(subsidiaries, :subsidiaryId)")
    suspend fun getById(productId: String, subsidiaryId: String): Product?

    @Query("SELECT * FROM PRODUCT WHERE id IN (:productIdList) AND arrayIndexOf(subsidiaries, :subsidiaryId)")
    suspend fun getByProductIds(productIdList: List<String>, subsidiaryId: String): List<Product>?

    @RawQuery
    suspend fun getFilteredProducts(query: SupportSQLiteQuery): List<Product>?

    @Query(
        "SELECT * FROM Product WHERE arrayIndexOf(:subGroupId, Product.id)" +
            " AND arrayIndexOf(Product.subsidiaries, :subsidiaryId)" +
            " AND  Product.id NOT IN" +
            " (SELECT Product.id FROM Product" +
            " INNER JOIN OrderProduct as OP ON arrayIndexOf(OP.productId, Product.id)" +
            " AND OP.orderId = :orderId)"
    )
    /**
     * Lists products matched through subGroupId that are not yet in the order. Products already in
     * OrderProduct for this order are left out by the NOT IN subquery.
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
    @Query("SELECT * FROM Product WHERE arrayIndexOf(eans, :ean) AND arrayIndexOf(subsidiaries, :subsidiaryId)")
    suspend fun getByEan(ean: String, subsidiaryId: String): Product?

    @Query("SELECT * FROM Product " +
            "WHERE id IN (SELECT PRODUCTID FROM OFFERPRODUCT WHERE OFFERPRODUCT.OFFERID = :offerId) AND arrayIndexOf(subsidiaries, :subsidiaryId)")
    /**
     * Only products referenced by OfferProduct rows of this offer and available in the subsidiary
     * are returned.
     */
    suspend fun getOfferProductList(offerId: String, subsidiaryId: String): List<Product>?

    @Query("SELECT * FROM PRODUCT WHERE id IN (SELECT suggestedProductId FROM ProductSuggestion AS PS INNER JOIN Product AS P ON PS.suggestedProductId = :productId WHERE arrayIndexOf(P.subsidiaries, :subsidiaryId) ) AND PRODUCT.id NOT IN (SELECT productId FROM OrderProduct AS OP where OP.orderId = :orderId) AND arrayIndexOf(PRODUCT.subsidiaries, :subsidiaryId) AND arrayIndexOf(PRODUCT.categories, 608) AND PRODUCT.id > 0 LIMIT 3")
    suspend fun getSuggestedProductList(productId: String, subsidiaryId: String, orderId: String): List<Product>?

    @Query("SELECT PS.id, PS.trajectory, PS.`type`, PS.suggestedProductId FROM ProductSuggestion AS PS INNER JOIN PRODUCT AS P ON PS.productId = :productId WHERE arrayIndexOf(P.subsidiaries, :subsidiaryId) LIMIT 1")
    suspend fun hasSuggestedProductsCount(productId: String, subsidiaryId: String): Boolean?

    @Query("SELECT * FROM Product WHERE subgroupId = :subGroupId AND subsidiaryId = :subsidiaryId ORDER BY sequential")
    suspend fun getListProductOfSubGroup(subGroupId: String, subsidiaryId: String): List<Product>

    @Query("SELECT * FROM Product WHERE provider = :provider AND subsidiaryId = :subsidiaryId ORDER BY sequential")
    suspend fun getProductByProvider(provider: String, subsidiaryId: String): List<Product>
}
