/*
 * Room access to ForYouProductList rows, read per subsidiary and matched to a client by substring
 * through LIKE, with CRUD and a wipe of the table.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.ForYouProductList

@Dao
interface ForYouProductListDao {
    @Insert
    suspend fun insert(vararg forYouProductLists: ForYouProductList)

    @Update
    suspend fun update(vararg forYouProductLists: ForYouProductList): Int

    @Delete
    suspend fun delete(vararg forYouProductLists: ForYouProductList)

    @Query("delete from ForYouProductList")
    suspend fun deleteAll()

    /**
     * The test matches when the passed clientId contains the stored clientId: stored 12 matches
     * passed A123, a stored empty string matches any client, and a null stored clientId matches
     * none. Names come back distinct and in ascending order.
     */
    @Query("select DISTINCT sectionName from ForYouProductList where subsidiaryId = :subsidiaryId AND :clientId LIKE '%' || clientId || '%' order by sectionName asc")
    suspend fun getAllSectionNames(subsidiaryId: String, clientId: String): MutableList<String>

    @Query(
        """
        select * from ForYouProductList 
        where productId = :productId AND subsidiaryId = :subsidiaryId AND :clientId LIKE '%' || clientId || '%'"""
    )
    suspend fun getDescriptionByCodAndSubsidiary(productId: String, subsidiaryId: String, clientId: String): String

    @Query("select * from ForYouProductList where subsidiaryId = :subsidiaryId")
    suspend fun getAll(subsidiaryId: String): List<ForYouProductList>

    /**
     * Each id in the list is bound as a separate value; rows sort by itemcount ascending.
     */
    @Query(
        """SELECT * FROM ForYouProductList 
              WHERE forYouProductListId IN
              (:forYouProductListIds) AND subsidiaryId = :subsidiaryId order by itemcount asc"""
    )
    suspend fun getByForYouProductListIds(
        forYouProductListIds: List<String>,
        subsidiaryId: String
    ): List<ForYouProductList>
}
