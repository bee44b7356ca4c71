/*
 * Room access to product groups. Every read filters by subsidiaryId except getTimestamp, which
 * matches on groupId alone and maps the first row if several match. Lists come back ordered by
 * description. getByProductIdList reaches groups through the product table's groupId, and
 * safeSyncInsert clears and refills the table in one transaction.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Group

@Dao
interface GroupDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg groups: Group)

    @Update
    suspend fun update(group: Array<Group>): Int

    @Delete
    suspend fun delete(group: Array<Group>)

    /**
     * The table name is quoted with backticks because GROUP is an SQL keyword.
     */
    @Query("DELETE FROM `group`")
    suspend fun deleteAll()

    @Query("select * from `group` where subsidiaryId = :subsidiaryId order by description")
    suspend fun getList(subsidiaryId: String): List<Group>

    /**
     * This overload of getList also limits the result to the given groupIds, and an empty list
     * gives no rows.
     */
    @Query("select * from `group` where groupId in (:groupIds) and subsidiaryId = :subsidiaryId order by description")
    suspend fun getList(groupIds: List<String>, subsidiaryId: String): List<Group>

    /**
     * Returns null when no group matches the id within the subsidiary.
     */
    @Query("select description from `group` where groupId = :groupId and subsidiaryId = :subsidiaryId")
    suspend fun getGroupName(groupId: String, subsidiaryId: String): String?

    @Query("select timestamp from `group` where groupId = :groupId")
    suspend fun getTimestamp(groupId: Int): String?

    /**
     * Finds the groups of the given products through product.groupId; an empty productIdList
     * gives an empty result.
     */
    @Query("select * from `group` where groupId in (select groupId from product where productId in (:productIdList) and subsidiaryId = :subsidiaryId) and subsidiaryId = :subsidiaryId order by description ")
    suspend fun getByProductIdList(productIdList: List<String>, subsidiaryId: String): List<Group>

    /**
     * One transaction covers both steps, so a failed insert rolls back the delete.
     */
    @Transaction
    suspend fun safeSyncInsert(groups: Array<Group>) {
        deleteAll()
        insert(*groups)
    }
}
