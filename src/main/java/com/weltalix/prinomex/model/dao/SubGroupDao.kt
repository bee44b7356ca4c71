/*
 * Room access to the subgroup table, with every read scoped by subsidiary_id. A group's subgroups
 * can be listed as stored or sorted by description, and group ids can be turned into subgroup ids.
 * Full rows can also be loaded by subgroup id or by the products that belong to them. getList and
 * its sorted variants take subsidiaryId first, and because Room binds parameters by name, that
 * order need not match the SQL.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.model.SubGroup

@Dao
interface SubGroupDao {

    /**
     * IGNORE leaves an existing subgroup untouched when its key is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(subGroups: Array<SubGroup>)

    @Delete
    suspend fun delete(subGroups: Array<SubGroup>)

    @Update
    suspend fun update(subGroups: Array<SubGroup>): Int

    @Query("DELETE FROM subgroup")
    suspend fun deleteAll()

    /**
     * Null when no subgroup matches or when its description is null.
     */
    @Query("SELECT description FROM subgroup WHERE subgroup_id = :subGroupId AND subsidiary_id = :subsidiaryId")
    suspend fun getDescription(subGroupId: String, subsidiaryId: String): String?

    @Query("SELECT * FROM subgroup WHERE subgroup_id = :subGroupId AND subsidiary_id = :subsidiaryId")
    suspend fun get(subGroupId: String, subsidiaryId: String): SubGroup?

    @Query("SELECT * FROM subgroup WHERE group_id = :groupId AND subsidiary_id = :subsidiaryId")
    suspend fun getList(subsidiaryId: String, groupId: String): List<SubGroup>?

    @Query("SELECT * FROM subgroup WHERE group_id = :groupId AND subsidiary_id = :subsidiaryId ORDER BY description ASC")
    suspend fun getListOrderAsc(subsidiaryId: String, groupId: String): List<SubGroup>?

    @Query("SELECT * FROM subgroup WHERE group_id = :groupId AND subsidiary_id = :subsidiaryId ORDER BY description DESC")
    suspend fun getListOrderDesc(subsidiaryId: String, groupId: String): List<SubGroup>?

    @Query("SELECT updated_at FROM subgroup WHERE subgroup_id = :subGroupId AND subsidiary_id = :subsidiaryId")
    suspend fun getTimestamp(subGroupId: String, subsidiaryId: String): String?

    @Query("SELECT subgroup_id FROM subgroup WHERE group_id IN(:groupIdList) AND subsidiary_id = :subsidiaryId")
    suspend fun loadSubgroupIdListFromGroupIdListAsync(groupIdList: List<String>, subsidiaryId: String): MutableList<String>

    /**
     * Results are sorted by description, and an empty id list returns an empty list.
     */
    @Transaction
    @Query("SELECT * FROM subgroup WHERE subsidiary_id = :subsidiaryId AND subgroup_id IN (:subgroupIds) ORDER BY description")
    suspend fun getBySubgroupIds(subgroupIds: List<String>, subsidiaryId: String): MutableList<SubGroup>

    /**
     * The inner SELECT yields each listed product's subgroup_id. Because IN only tests membership,
     * a subgroup holding several listed products still comes back once.
     */
    @Transaction
    @Query("SELECT * FROM subgroup WHERE subsidiary_id = :subsidiaryId AND subgroup_id IN (SELECT subgroup_id FROM product WHERE product_id IN(:productIdList) AND subsidiary_id = :subsidiaryId)")
    suspend fun getByProductIdList(subsidiaryId: String, productIdList: List<String>): MutableList<SubGroup>

    /**
     * Same filter as getBySubgroupIds, but with no set order.
     */
    @Transaction
    @Query("SELECT * FROM subgroup WHERE subsidiary_id = :subsidiaryId AND subgroup_id IN (:subGroupIdList)")
    suspend fun getSubgroupListByIds(subGroupIdList: List<String>, subsidiaryId: String): MutableList<SubGroup>

    @Query("SELECT description FROM subgroup WHERE subsidiary_id = :subsidiaryId AND subgroup_id = :subgroupId")
    suspend fun getDescriptionBySubgroupId(subsidiaryId: String, subgroupId: String): String

    /**
     * Counts rows across all subsidiaries, not just one.
     */
    @Query("SELECT count(*) from subgroup")
    suspend fun getCount(): Int
}
