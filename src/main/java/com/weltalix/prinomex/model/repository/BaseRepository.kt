/*
 * Splits a list of ids into consecutive chunks of at most 997 entries for subclasses. They call
 * getListsIdsByMaxVariableSQLiteSupport and run one query per chunk.
 */
package com.weltalix.prinomex.model.repository

abstract class BaseRepository {

    protected fun getListsIdsByMaxVariableSQLiteSupport(unfilteredIds: List<String>): List<List<String>> {
        // A list of 997 or fewer ids comes back unchanged as one chunk, and an empty list gives a
        // list holding one empty list.
        return if (this.hasExceededMaximumVariableSupportedBySQLite(unfilteredIds))
            this.getListsIdsOnExceededMaximumVariableSupportedBySQLite(unfilteredIds)
        else
            listOf(unfilteredIds)
    }

    private fun getListsIdsOnExceededMaximumVariableSupportedBySQLite(unfilteredIds: List<String>): List<List<String>> {
        val idsLists: MutableList<List<String>> = mutableListOf()
        var fromIndex = 0
        var toIndex = 0
        val totalIds = unfilteredIds.size
        val lastIteration: (Int) -> Boolean = { totalIds - it > 0 }

        // Example: 2000 ids give [0,997), [997,1994) and [1994,2000). The loop stops once toIndex
        // reaches totalIds.
        while (lastIteration(toIndex)) {
            toIndex = this.getNewToIndex(toIndex, totalIds)
            // subList returns views backed by unfilteredIds, so the input list must not be changed
            // structurally while the chunks are in use.
            idsLists.add(unfilteredIds.subList(fromIndex, toIndex))
            fromIndex = toIndex
        }
        return idsLists
    }

    protected fun <T> hasExceededMaximumVariableSupportedBySQLite(list: List<T>): Boolean {
        return list.size > this.getMaximumVariableSupportedBySQLite()
    }

    private fun getNewToIndex(toIndex: Int, totalIds: Int): Int {
        val newToIndex = this.getMaximumVariableSupportedBySQLite() + toIndex
        // The first branch works out to totalIds, which caps the last chunk's end at the list
        // size.
        return if (newToIndex > totalIds) totalIds - toIndex + toIndex else newToIndex
    }

    private fun getMaximumVariableSupportedBySQLite(): Int {
        return 997
    }
}
