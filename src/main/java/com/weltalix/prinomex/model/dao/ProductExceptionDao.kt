/*
 * Stores product exceptions per client and subsidiary and returns the active ones for a set of
 * products.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.ProductException

@Dao
interface ProductExceptionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(productException: Array<out ProductException>)

    /**
     * Room expands productsIds into an IN list; a null element never matches, and an empty list
     * gives no rows.
     */
    @Query("SELECT * FROM product_exceptions pe WHERE pe.productId in (:productsIds) AND pe.clientId = :clientId AND pe.active = 1 AND pe.subsidiaryId = :subsidiaryId")
    suspend fun getList(productsIds: List<String?>, clientId: String, subsidiaryId: String):MutableList<ProductException>?

    @Query("delete from product_exceptions")
    suspend fun deleteAll():Int

    /**
     * Matches by primary key and returns the number of rows changed.
     */
    @Update
    suspend fun update(productException: Array<out ProductException>):Int

    @Delete
    suspend fun delete(productException: Array<out ProductException>)

}
