/*
 * Room access to UserClient rows, which link a user to clients within a subsidiary. The existence
 * check matches client_id with LIKE, so % and _ in clientId act as wildcards, and EXISTS makes it
 * return 1 or 0 rather than a count.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.UserClient

@Dao
interface UserClientDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(userClient: Array<UserClient>)

    @Delete
    suspend fun delete(userClient: Array<UserClient>)

    @Update
    suspend fun update(userClient: Array<UserClient>): Int

    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM UserClient")
    suspend fun deleteAll(): Int

    @Query("SELECT * FROM UserClient WHERE user_id = :userIdInCurrentCompany AND subsidiary_id = :subsidiaryId")
    suspend fun getList(userIdInCurrentCompany: String, subsidiaryId: String): MutableList<UserClient>?

    @Query("""SELECT EXISTS (SELECT * FROM UserClient WHERE  user_id = :userIdInCurrentCompany AND subsidiary_id = :subsidiaryId AND client_id LIKE :clientId)""")
    suspend fun countByUserIdAndSubsidiaryIdId(userIdInCurrentCompany: String, clientId: String, subsidiaryId: String): Int

    /**
     * Unlike the other getList, this one returns rows for every user and subsidiary.
     */
    @Query("SELECT * FROM UserClient")
    suspend fun getList(): MutableList<UserClient>?
}
