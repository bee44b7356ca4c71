/*
 * Starts page loads for a RecyclerView backed by a LinearLayoutManager as the user scrolls near
 * the end, and provides page arithmetic helpers. Subclasses supply loadMoreItems, isLoading and
 * isLastPage, and may override itemsRemoved.
 */
package com.weltalix.prinomex.utils.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

typealias MainThreadVoid = (Unit) -> Unit

abstract class PaginationListener : RecyclerView.OnScrollListener() {

    var isLoadMore = false
    var innerCount = 1

    companion object {
        const val PAGE_SIZE = 30
        const val PAGE_START = 0

        /**
         * For example, adapterSize 60 gives 60 % 30 = 0, so the result is false. With adapterSize
         * 45, 15 new items and 0 removed, the sum is 60 and the result is also false. With 10 new
         * items the sum is 55, so it is true.
         */
        fun checkIsLastPage(adapterSize: Int, newItemsSize: Int, itemsRemoved: Int): Boolean {

            //Se o tamanho atual da lista + o tamanho da nova lista + os itens removidos for divisivel por 30
            //então retornaremos que não é a ultima pagina.
            var isLastPage = (adapterSize % PAGE_SIZE) != 0

            if (isLastPage) {
                isLastPage = ((adapterSize + newItemsSize + itemsRemoved) % PAGE_SIZE) != 0
            }

            return isLastPage
        }

        fun getNumberOfItemsRemoved(
            oldListSize: Int,
            newListSize: Int,
            adapterSize: Int,
            offset: Int
        ): Int {
            var numberOfItemsRemoved = 0

            if (PAGE_SIZE == oldListSize && newListSize != PAGE_SIZE) {
                // This applies only when a full page was replaced by a shorter one. For example,
                // offset 60, adapterSize 50 and newListSize 25 give 60 - 50 + 30 - 25 = 15.
                numberOfItemsRemoved = offset - adapterSize + PAGE_SIZE - newListSize
            }

            return numberOfItemsRemoved
        }
    }

    open fun itemsRemoved(): Int{
        return 0
    }


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition =
            (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

        if (!this.isLoading && !this.isLastPage) {
            if (visibleItemCount + firstVisibleItemPosition + PAGE_SIZE.div(3) >= totalItemCount
                && firstVisibleItemPosition > 0 && (totalItemCount + this.itemsRemoved() + 1) >= PAGE_SIZE
            ) {
                // isLoadMore flips on every qualifying scroll-state change, so loadMoreItems runs
                // only on every second one.
                if (isLoadMore){
                    loadMoreItems()
                    innerCount++
                }
                isLoadMore = !isLoadMore
            }
        }
    }

    protected abstract fun loadMoreItems()

    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean

}
