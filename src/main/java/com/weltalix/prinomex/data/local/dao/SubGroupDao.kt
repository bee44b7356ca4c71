/*
 * Stores product subgroups per subsidiary through Room and reads them by id, by parent group, by
 * linked products or in bulk. Each subsidiary-scoped query filters on subsidiaryId along with the
 * key, while getCount and deleteAll span every subsidiary. Syncs replace the whole table at once
 * through safeSyncInsert.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SubGroup

@Dao
interface SubGroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg subGroups: SubGroup)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg subGroups: SubGroup): Int

    @Query("SELECT * FROM SubGroup WHERE subGroupId = :subGroupId AND subsidiaryId = :subsidiaryId")
    suspend fun get(subGroupId: String, subsidiaryId: String): SubGroup

    /**
     * Joins Product on its subgroupId to find the subgroups of the listed products. DISTINCT keeps
     * a subgroup shared by several listed products to one row: two products in subgroup S give S
     * once.
     */
    @Query("SELECT DISTINCT Subgroup.* FROM Subgroup INNER JOIN Product ON Subgroup.subGroupId = Product.subgroupId WHERE Subgroup.subsidiaryId = :subsidiaryId AND Product.productId IN (:productIdList)")
    suspend fun getByProductIdList(subsidiaryId: String, productIdList: List<String>): List<SubGroup>

    @Delete
    suspend fun delete(vararg subGroups: SubGroup)

    @Query("DELETE FROM SubGroup")
    suspend fun deleteAll()

    /**
     * Both steps run in one transaction, so a failing insert restores the deleted rows.
     */
    @Transaction
    suspend fun safeSyncInsert(vararg subGroups: SubGroup) {
        deleteAll()
        insert(*subGroups)
    }

    /**
     * Parameters bind by name, so their order in the signature need not follow the SQL. This query
     * and the next one only add sorting by description to getList.
     */
    @Query("SELECT * FROM SubGroup WHERE groupId = :groupId AND subsidiaryId = :subsidiaryId ORDER BY description DESC")
    suspend fun getListOrderDesc(subsidiaryId: String, groupId: String): List<SubGroup>

    @Query("SELECT * FROM SubGroup WHERE groupId = :groupId AND subsidiaryId = :subsidiaryId ORDER BY description ASC")
    suspend fun getListOrderAsc(subsidiaryId: String, groupId: String): List<SubGroup>

    @Query("SELECT * FROM SubGroup WHERE groupId = :groupId AND subsidiaryId = :subsidiaryId")
    suspend fun getList(subsidiaryId: String, groupId: String): List<SubGroup>

    @Query("SELECT description FROM SubGroup WHERE subGroupId = :subGroupId AND subsidiaryId = :subsidiaryId")
    suspend fun getDescription(subGroupId: String, subsidiaryId: String): String

    /**
     * Counts rows across all subsidiaries.
     */
    @Query("SELECT COUNT(*) FROM SubGroup")
    suspend fun getCount(): Int

    @Query("SELECT timestamp FROM SubGroup WHERE subGroupId = :subGroupId AND subsidiaryId = :subsidiaryId")
    suspend fun getTimestamp(subGroupId: String, subsidiaryId: String): String

    @Query("SELECT SubGroup.* FROM SubGroup WHERE subGroupId IN (:subGroupIdList) AND subsidiaryId = :subsidiaryId")
    suspend fun getSubgroupListByIds(subGroupIdList: List<String>, subsidiaryId: String): List<SubGroup>

    @Query("SELECT SubGroup.* FROM SubGroup WHERE subGroupId IN (:subgroupIds) AND subsidiaryId = :subsidiaryId")
    suspend fun getBySubgroupIds(subgroupIds: List<String>, subsidiaryId: String): List<SubGroup>

    /**
     * LIMIT 1 returns a single description even if the pair matched more than one row.
     */
    @Query("SELECT SubGroup.description FROM SubGroup WHERE SubGroup.subGroupId = :subgroupId AND subsidiaryId = :subsidiaryId LIMIT 1")
    suspend fun getDescriptionBySubgroupId(subsidiaryId: String, subgroupId: String): String

    /**
     * Returns only the subGroupId values of the subgroups under any of the listed groups in the
     * subsidiary.
     */
    @Query("SELECT SubGroup.subGroupId FROM SubGroup WHERE SubGroup.groupId IN (:groupIdList) AND subsidiaryId = :subsidiaryId")
    suspend fun loadSubgroupIdListFromGroupIdListAsync(groupIdList: List<String>, subsidiaryId: String): List<String>

}
