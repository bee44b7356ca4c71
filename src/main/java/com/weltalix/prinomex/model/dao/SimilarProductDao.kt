/*
 * Room access to similarproduct, where each row links a product_id to a similar_product_id within
 * a subsidiary. The two list queries read that link from either side: by the source product ids,
 * or by the similar product ids.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.SimilarProduct

@Dao
interface SimilarProductDao {

    /**
     * Rows whose key already exists are skipped rather than replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(similarProducts: Array<SimilarProduct>)

    @Delete
    suspend fun delete(similarProducts: Array<SimilarProduct>)

    @Update
    suspend fun update(similarProducts: Array<SimilarProduct>): Int

    @Query("DELETE FROM similarproduct")
    suspend fun deleteAll()

    /**
     * Both list queries return an empty list when no id matches or the id list is empty.
     */
    @Query("SELECT * FROM similarproduct WHERE product_id IN (:productsIds) AND subsidiary_id = :subsidiaryId")
    suspend fun getSimilarProductsListFromProductsIds(productsIds: List<String>, subsidiaryId: String): List<SimilarProduct>

    @Query("SELECT * FROM similarproduct WHERE similar_product_id IN (:similarProductsIds) AND subsidiary_id = :subsidiaryId")
    suspend fun getSimilarProductsListFromSimilarProductsIds(similarProductsIds: List<String>, subsidiaryId: String): List<SimilarProduct>
}
