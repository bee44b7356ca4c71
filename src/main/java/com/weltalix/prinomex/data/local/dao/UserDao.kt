/*
 * Room access to the User table, including lookup by credentials and a transactional replace of
 * all rows.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.User

@Dao
interface UserDao {
    /**
     * REPLACE overwrites a row whose key already exists instead of failing.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insert(vararg users: User)

    @Delete
    suspend fun delete(user: User)

    @Update(onConflict = REPLACE)
    suspend fun update(vararg users: User): Int

    @Query("DELETE FROM User")
    suspend fun deleteAll()

    /**
     * Without ORDER BY, which row comes back is not fixed; returns null when the table is empty.
     */
    @Query("SELECT * FROM User LIMIT 1")
    suspend fun getFirst(): User?

    @Query("SELECT * FROM User WHERE username= :username AND password= :password")
    suspend fun getByUsernameAndPassword(username: String, password: String): User?

    // Replaces the whole table with the given rows
    @Transaction
    suspend fun safeSyncInsert(vararg user: User) {
        // Clearing first drops users missing from the new set; the transaction undoes the delete
        // if the insert fails.
        deleteAll()
        insert(*user)
    }
}
