/*
 * Room reads and writes the product_to_notify rows that pair a client with a product. One pair is
 * fetched by both ids, while the batch lookup returns only the listed products' rows that still
 * have no notification_date, and an empty id list matches nothing.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.model.ProductToNotify

@Dao
interface ProductToNotifyDao {

    /**
     * IGNORE skips rows whose key already exists, so the stored row stays as it was.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(productToNotify: Array<ProductToNotify>)

    @Delete
    suspend fun delete(productToNotify: Array<ProductToNotify>)

    @Update
    suspend fun update(productToNotify: Array<ProductToNotify>): Int

    /**
     * Returns null when the client has no row for that product.
     */
    @Transaction
    @Query("SELECT * FROM product_to_notify WHERE product_id = :productId AND client_id = :clientId")
    suspend fun getByClientAndProduct(productId: String, clientId: String): ProductToNotify?

    @Transaction
    @Query("SELECT * FROM product_to_notify WHERE product_id IN (:productsIds) AND client_id = :clientId AND notification_date IS NULL")
    suspend fun getProductToNotifyListFromProductIdsList(productsIds: List<String>, clientId: String): List<ProductToNotify>


    @Query("DELETE FROM product_to_notify")
    suspend fun deleteAll()
}
