/*
 * Reads the products of a subsidiary through joins with offers_items, suggested_products,
 * products_section and order_items, and writes them in arrays with replace, update and delete.
 * getFilteredProducts takes SQL built at runtime. Lookups by id or EAN use LIMIT 1 and return null
 * when nothing matches.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.weltalix.prinomex.model.Product

@Dao
interface ProductDao {
    /**
     * Lists the offer's products, highest contribution first; a product joined to several active
     * offer rows appears once per row.
     */
    @Query("select pro.* from products as pro inner join offers_items oi on oi.productId = pro.productId where oi.offerId = :offerId and oi.active = 1 and oi.subsidiaryId = :subsidiaryId order by pro.contribution Desc")
    suspend fun getOfferProductList(offerId: String, subsidiaryId: String): MutableList<Product>

    /**
     * Room cannot check this SQL at build time; the caller builds the SupportSQLiteQuery, and Room
     * maps whatever columns it returns onto Product by name.
     */
    @RawQuery
    suspend fun getFilteredProducts(
        query: SupportSQLiteQuery
    ): List<Product>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(products: Array<out Product>)

    @Update
    suspend fun update(products: Array<out Product>): Int

    @Delete
    suspend fun delete(products: Array<out Product>)

    /**
     * Removes the products of every subsidiary.
     */
    @Query("DELETE FROM products")
    suspend fun deleteAll()

    // Products of the sub group that are not yet in the order
    @Query("select pro.* from products pro where pro.subsidiaryId = :subsidiaryId and pro.subGroupId = :subGroupId and pro.subGroupId <> '' and pro.productId not in (select oi.orderItemId from order_items oi where oi.activeOrderId = :orderId and oi.active = 1)")
    suspend fun checkImportantProductNotAddedAsync(
        orderId: String,
        subsidiaryId: String,
        subGroupId: String
    ): List<Product>

    /**
     * Joins on sugg.productId and also filters it by the argument, so the only product that can
     * come back is the argument itself, once because of GROUP BY; orderId is not used.
     */
    @Query("select pro.* from products as pro inner join suggested_products sugg on sugg.productId = pro.productId where sugg.subsidiaryId = :subsidiaryId and sugg.productId = :productId group by pro.productId")
    suspend fun getSuggestedProductList(
        productId: String,
        subsidiaryId: String,
        orderId: String
    ): List<Product>

    /**
     * EXISTS gives 1 or 0, read as Boolean: true when the product has a suggested_products row in
     * the subsidiary and a row in products. The alias subsidiaryId only labels the result column.
     */
    @Query("select exists(select pro.productId from products as pro inner join suggested_products sugg on sugg.productId = pro.productId where sugg.subsidiaryId = :subsidiaryId and sugg.productId = :productId group by pro.productId) as subsidiaryId")
    suspend fun hasSuggestedProductsCount(productId: String, subsidiaryId: String): Boolean

    /**
     * Drops section rows whose productId is NULL and keeps at most 200 products, largest stock
     * first.
     */
    @Query("select pro.* from products as pro inner join products_section ps on ps.productId = pro.productId where ps.subsidiaryId = :subsidiaryId and ps.productId not null and ps.section = :sectionName and ps.subsidiaryId = :subsidiaryId ORDER BY pro.stock DESC LIMIT 200")
    suspend fun getProductsOfForYouListFilteredBySectionName(subsidiaryId: String, sectionName: String): MutableList<Product>

    /**
     * ean = NULL is never true in SQL, so a null ean returns null.
     */
    @Query("select * from products where ean = :ean and subsidiaryId = :subsidiaryId limit 1")
    suspend fun getByEan(ean: String?, subsidiaryId: String): Product?

    @Query("select * from products where productId = :productId and subsidiaryId = :subsidiaryId limit 1")
    suspend fun getById(productId: String, subsidiaryId: String): Product?

    @Query("select * from products where productId in(:productIdList) and subsidiaryId = :subsidiaryId")
    suspend fun getByProductIds(productIdList: List<String>, subsidiaryId: String): MutableList<Product>?

}
