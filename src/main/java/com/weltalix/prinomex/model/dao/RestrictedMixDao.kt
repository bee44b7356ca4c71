/*
 * Room access to restrict_mix, whose rows tie a product to a client within a subsidiary. Callers
 * either test one product and get a Boolean, or pass many ids and get back only those that have a
 * matching row.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.RestrictedMix

@Dao
interface RestrictedMixDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(restrictedMixes: Array<RestrictedMix>)

    @Delete
    suspend fun delete(restrictedMixes: Array<RestrictedMix>)

    @Update
    suspend fun update(restrictedMixes: Array<RestrictedMix>): Int

    @Query("DELETE FROM restrict_mix")
    suspend fun deleteAll()

    /**
     * Room maps the EXISTS result of 1 or 0 to true or false.
     */
    @Query("SELECT EXISTS (SELECT * FROM restrict_mix WHERE product_id = :productId AND client_id = :clientId AND subsidiary_id = :subsidiaryId)")
    suspend fun thisProductIsWithinTheRestrictedMix(
        productId: String,
        clientId: String,
        subsidiaryId: String
    ): Boolean

    /**
     * Returns only the given ids that have a row for this client and subsidiary. For example, [a,
     * b, c] with a row only for b gives [b].
     */
    @Query("SELECT product_id FROM restrict_mix WHERE product_id IN (:productIdList) AND client_id = :clientId AND subsidiary_id = :subsidiaryId")
    suspend fun getByFilteredProductsIds(productIdList: List<String>, clientId: String, subsidiaryId: String): MutableList<String>
}
