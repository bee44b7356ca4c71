/*
 * Contract for splitting id lists into chunks that fit SQLite's bound-variable limit and running a
 * suspend select on each chunk.
 */
package com.weltalix.prinomex.domain.repository

interface BaseRepository {
    fun getListsIdsByMaxVariableSQLiteSupport(unfilteredIds: List<String>): List<List<String>>

    suspend fun <T> getSafeListByIdsAsync(unfilteredIds: List<String>, getSelect: suspend (List<String>) -> List<T>): List<T>

    fun <T> hasExceededMaximumVariableSupportedBySQLite(list: List<T>): Boolean
}
