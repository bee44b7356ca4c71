/*
 * Room access to ForYouProductList rows, each scoped by subsidiaryId and carrying a description
 * used as the section name. The section-name and description lookups go through
 * ProductForYouProductList and keep only lists linked to the given client, and for descriptions
 * also to the given product. safeSyncInsert replaces the whole table in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.ForYouProductList

@Dao
interface ForYouProductListDao {
    /**
     * With IGNORE, a row whose key already exists is skipped and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg forYouProductLists: ForYouProductList)

    @Update
    suspend fun update(vararg forYouProductLists: ForYouProductList): Int

    @Delete
    suspend fun delete(vararg forYouProductLists: ForYouProductList)

    @Query("DELETE FROM ForYouProductList")
    suspend fun deleteAll()

    /**
     * Ordered by description (the section name) so rows of the same section come out together.
     */
    @Query("select * from ForYouProductList where subsidiaryId = :subsidiaryId order by description")
    suspend fun getAll(subsidiaryId: String): List<ForYouProductList>

    /**
     * An empty id list expands to an empty IN clause and returns no rows.
     */
    @Query("select * from ForYouProductList where forYouProductListId in (:forYouProductListIds) and subsidiaryId = :subsidiaryId")
    suspend fun getByForYouProductListIds(forYouProductListIds: List<String>, subsidiaryId: String): List<ForYouProductList>

    /**
     * DISTINCT collapses lists that share a description, and the section named 'Geral' is left out
     * of the result.
     */
    @Query("select distinct description from ForYouProductList where description <> 'Geral' and subsidiaryId = :subsidiaryId and forYouProductListId in (select forYouProductListId from ProductForYouProductList where subsidiaryId = :subsidiaryId and clientId = :clientId) order by description")
    suspend fun getAllSectionNames(subsidiaryId: String, clientId: String): List<String>

    /**
     * If the product sits in several lists, Room maps the first row the query returns.
     */
    @Query("select description from ForYouProductList where subsidiaryId = :subsidiaryId and forYouProductListId in (select forYouProductListId from ProductForYouProductList where productId = :productId and subsidiaryId = :subsidiaryId and clientId = :clientId)")
    suspend fun getDescriptionByCodAndSubsidiary(productId: String, subsidiaryId: String, clientId: String): String

    @Transaction
    suspend fun safeSyncInsert(forYouProductLists: Array<ForYouProductList>) {
        deleteAll()
        insert(* forYouProductLists)
    }
}
