/*
 * Room access to the groups table, named groups because GROUP is an SQL keyword, with
 * per-subsidiary lists, lookups by id and CRUD.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.Group

@Dao
interface GroupDao {
    @Query("select * from groups where subsidiaryId = :subsidiaryId order by groupId asc")
    suspend fun getList(subsidiaryId: String): List<Group>

    /**
     * Null when the groupId is not stored.
     */
    @Query("select timestamp from groups where groupId = :groupId")
    suspend fun getTimestamp(groupId: Int): String?

    @Insert
    suspend fun insert(vararg groups: Group)

    /**
     * Returns how many rows were matched by primary key and updated.
     */
    @Update
    suspend fun update(vararg group: Group): Int

    @Delete
    suspend fun delete(vararg group: Group)

    @Query("delete from groups")
    suspend fun deleteAll()

    /**
     * One row per matching product, so a group holding several of the listed products comes back
     * once for each of them.
     */
    @Query("""select G.* from groups as G
                INNER JOIN Product AS P ON P.groupId = G.groupId and P.subsidiaryId = G.subsidiaryId
                WHERE productId IN(:productIdList) and G.subsidiaryId = :subsidiaryId""")
    suspend fun getByProductIdList(productIdList: List<String>, subsidiaryId: String): List<Group>

    /**
     * LIMIT 1 guards against duplicate ids; a miss gives null.
     */
    @Query("select groupName from groups where groupId = :groupId and :subsidiaryId = subsidiaryId limit 1")
    suspend fun getGroupName(groupId: String, subsidiaryId: String): String?
}
