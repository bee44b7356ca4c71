/*
 * Room access to the user table, with a lookup that needs both username and password to match and
 * a read of whichever row the query returns first.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.model.User

@Dao
interface UserDao {

    /**
     * Existing keys are skipped, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(users: Array<User>)

    @Delete
    suspend fun delete(user: User)

    @Update
    suspend fun update(users: Array<User>): Int

    @Query("DELETE FROM user")
    suspend fun deleteAll()

    /**
     * Returns null when no row has both values.
     */
    @Transaction
    @Query("SELECT * FROM user WHERE username = :username AND password = :password")
    suspend fun getByUsernameAndPassword(username: String, password: String): User?

    @Transaction
    @Query("SELECT * FROM user")
    suspend fun getFirst(): User?
}
