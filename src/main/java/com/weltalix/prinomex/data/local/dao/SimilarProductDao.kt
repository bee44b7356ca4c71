/*
 * Keeps, through Room, pairs that link a product to a similar product per subsidiary. The table is
 * replaced wholesale on sync and can be searched from either side of a pair.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SimilarProduct

@Dao
interface SimilarProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg similarProducts: SimilarProduct)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg similarProducts: SimilarProduct): Int

    @Delete
    suspend fun delete(vararg similarProducts: SimilarProduct)

    @Query("DELETE FROM SimilarProduct")
    suspend fun deleteAll()

    /**
     * Clears, then refills, the table in one transaction, so a failed insert leaves the old rows
     * in place.
     */
    @Transaction
    suspend fun safeSyncInsert(vararg similarProducts: SimilarProduct) {
        deleteAll()
        insert(*similarProducts)
    }

    /**
     * Looks pairs up by their productId side, while the next query looks them up by their
     * similarProductId side.
     */
    @Query("SELECT * FROM SimilarProduct WHERE productId IN (:productsIds) AND subsidiaryId = :subsidiaryId")
    suspend fun getSimilarProductsListFromProductsIds(productsIds: List<String>, subsidiaryId: String): List<SimilarProduct>

    @Query("SELECT * FROM SimilarProduct WHERE similarProductId IN (:similarProductsIds) AND subsidiaryId = :subsidiaryId")
    suspend fun getSimilarProductsListFromSimilarProductsIds(similarProductsIds: List<String>, subsidiaryId: String): List<SimilarProduct>

}
