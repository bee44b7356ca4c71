/*
 * Base scroll listener for paged lists: on each scroll-state change near the list's end it asks
 * the subclass to load more, unless the subclass reports it is loading or on the last page.
 * Removed items can be reported so the page-size check still passes.
 */
package com.weltalix.prinomex.framework.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.utils.LoggerUtil

abstract class PaginationListener : RecyclerView.OnScrollListener() {

    /**
     * Flips on each qualifying change, so loadMoreItems runs on every second one.
     */
    private var isLoadMore = false
    private var innerCount = 1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        LoggerUtil.printlnInDebug("PaginationListener - onScrollStateChanged")
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        LoggerUtil.printlnInDebug("PaginationListener - findFirstCompletelyVisibleItemPosition = ${layoutManager.findFirstCompletelyVisibleItemPosition()}")
        if (!isLoading() && !isLastPage()) {
            // Example: 10 visible, first 15, total 30 gives 35 >= 30; total 29 with nothing
            // removed passes the page-size clause, 28 fails.
            if (visibleItemCount + firstVisibleItemPosition + 10 >= totalItemCount &&
                    firstVisibleItemPosition >= 0 && totalItemCount + 1 + removedItems() >= PAGE_SIZE
            ) {
                if (isLoadMore) {
                    loadMoreItems()
                    innerCount++
                }
                isLoadMore = !isLoadMore
            }
        }
    }
    open fun removedItems() : Int {
        return 0
    }
    protected abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean

    companion object {
        const val PAGE_START = 0
        const val PAGE_SIZE = 30

        fun checkIsLastPage(itemsCountBefore: Int): Boolean {
            // Example: 60 gives false, 45 gives true.
            return itemsCountBefore % PAGE_SIZE != 0
        }
    }
}
