/*
 * Breaks id lists into chunks of at most 997 so each chunk fits the bound-variable limit of a
 * single SQLite query. It then runs a caller-given suspend select once per chunk and joins the
 * results in chunk order. getSafeListByIdsAsync is the entry point,
 * getListsIdsByMaxVariableSQLiteSupport decides whether splitting is needed, and the class keeps
 * no state.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.domain.repository.BaseRepository

abstract class BaseRepositoryImpl() : BaseRepository {

    // Splits the ids into consecutive chunks that each fit within the SQLite bound-variable limit
    private fun getListsIdsOnExceededMaximumVariableSupportedBySQLite(unfilteredIds: List<String>): List<List<String>> {
        val list = mutableListOf<List<String>>()
        val totalIds = unfilteredIds.size
        var remainingIds = totalIds
        var toIndex = 0

        // With 2000 ids this loop yields chunks [0,997), [997,1994) and [1994,2000).
        while (remainingIds > 0) {
            val fromIndex = toIndex
            toIndex = getNewToIndex(toIndex, totalIds)
            remainingIds = totalIds - toIndex
            list.add(unfilteredIds.subList(fromIndex, toIndex))
        }

        return list
    }

    /**
     * A list of exactly 997 counts as within the limit and stays a single chunk.
     */
    override fun <T> hasExceededMaximumVariableSupportedBySQLite(list: List<T>) =
        list.size > getMaximumVariableSupportedBySQLite()

    private fun getMaximumVariableSupportedBySQLite(): Int {
        return 997
    }

    private fun getNewToIndex(toIndex: Int, totalIds: Int): Int {
        var newToIndex = getMaximumVariableSupportedBySQLite() + toIndex

        if (newToIndex > totalIds) {
            // The expression equals totalIds, so the final chunk ends exactly at the end of the
            // list.
            newToIndex = totalIds - toIndex + toIndex
        }

        return newToIndex
    }

    override fun getListsIdsByMaxVariableSQLiteSupport(unfilteredIds: List<String>): List<List<String>> {
        // An empty or small list becomes one chunk, so the select still runs once.
        return when {
            hasExceededMaximumVariableSupportedBySQLite(unfilteredIds) -> getListsIdsOnExceededMaximumVariableSupportedBySQLite(
                unfilteredIds
            )
            else -> listOf(unfilteredIds)
        }
    }


    private suspend fun <T> getListByListsIdsAsync(
        listsIds: List<List<String>>,
        getSelect: suspend (unfilteredIds: List<String>) -> List<T>
    ): List<T> {
        val list = mutableListOf<T>()
        // Selects run one after another, and duplicates across chunks are kept.
        listsIds.forEach { ids -> list.addAll(getSelect(ids)) }

        return list
    }

    override suspend fun <T> getSafeListByIdsAsync(
        unfilteredIds: List<String>,
        getSelect: suspend (unfilteredIds: List<String>) -> List<T>
    ): List<T> {
        val listsIds = getListsIdsByMaxVariableSQLiteSupport(unfilteredIds)
        return getListByListsIdsAsync(listsIds, getSelect)
    }
}
