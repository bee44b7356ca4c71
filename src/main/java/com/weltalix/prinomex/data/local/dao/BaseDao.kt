/*
 * Generic DAO interface whose two suspend methods are marked as Room raw queries.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.RawQuery

@Dao
public interface BaseDao<T> {

    @RawQuery
    public suspend fun deleteAll()

    @RawQuery
    public suspend fun <T> insert(vararg model: T)
}
