/*
 * Loads one page of catalog products into CatalogProductFragment. It first marks the load as
 * running on the UI thread, then asks the presenter for up to 30 items from offset. When the
 * fragment was given a bundled list, only the next slice is kept. Products are then dropped by the
 * no-product extension and, if the offer filter is selected, by the offer check. The removed count
 * and last-page flag are set before product data and sections are loaded and passed to
 * addProductListInAdapter.
 */
package com.weltalix.prinomex.view.fragment.catalog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getProductListOnlyNoProductExceptionAsync
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.listener.PaginationListener

suspend fun CatalogProductFragment.loadProductListCoroutine(offset: Int){
    // runOnUiThread posts when called off the main thread, so these flags may be set after the
    // load below has begun.
    activity?.runOnUiThread {
        loadingList = true
        productListOffset = offset
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
    }
    // Without a context nothing is loaded and the flags set above are left as they are.
    if(context == null) return
    val productList = CatalogProductFragmentArgs.fromBundle(arguments!!).productList

    try {
        val startTime = System.nanoTime()
        val list =
            presenter.loadListAndFilterAsync(
                context!!,
                hasLucky,
                searchValue!!.trim(),
                subgroupId,
                itemsSelectedList,
                productListBundle,
                offset,
                30
            )
        // With a bundled product list, only the next slice is shown: a full 30 from offset when
        // the list reaches offset+30, else the rest from the adapter's count through the last
        // element.
        val listToShowOnScreen = productList?.run {
            //verificar se proxima página possui um range de 30 itens antes de listOf
            val listFiltered =
                if (adapter.itemCount < list.size && offset + 30 <= list.size) {
                    // Example: offset 30, 75 items, adapter holding 30 gives subList(30, 60).
                    list.subList(offset, offset + 30)
                } else if (adapter.itemCount < list.size) {
                    // Example: offset 60, 75 items, adapter holding 60 gives subList(60, 75),
                    // because 90 exceeds 75.
                    list.subList(adapter.itemCount, list.size)
                } else {
                    listOf()
                }
            listFiltered
        } ?: list
        // The size before removal lets PaginationListener count how many products were dropped.
        val sizeBeforeNoProducts = listToShowOnScreen.size
        var listAfterNoProducts = listToShowOnScreen.getProductListOnlyNoProductExceptionAsync()
        if (itemsSelectedList.contains(getString(R.string.product_filter_in_offer))) {
            listAfterNoProducts = checkOfferUseCase.filtersActivatorProductsWithUnrestrictedOffer(listAfterNoProducts)
        }

        numberOfItemsRemovedToAdapter =
            PaginationListener.getNumberOfItemsRemoved(
                sizeBeforeNoProducts,
                listAfterNoProducts.size,
                adapter.itemCount,
                offset
            )

        lastPage = PaginationListener.checkIsLastPage(
            adapter.itemCount,
            listAfterNoProducts.size,
            numberOfItemsRemovedToAdapter
        )

        val productsDataList =
            loadProductDataUseCase.executeAsync(listAfterNoProducts, externalOfferId)
        val subGroupsDataList =
            loadSubGroupListForShowSectionsAsync(listAfterNoProducts)

        addProductListInAdapter(listAfterNoProducts, productsDataList, subGroupsDataList)

        // Only the first successful load clears starting.
        if (starting) {
            starting = false
        }
        val stopTime = System.nanoTime()
        println("FINISH CATALOGFRAG -> loadProductList: milliseconds: ${(stopTime - startTime) / 1000000}")
    } catch (exception: Exception) {
        // Failures are logged, the spinner stopped and loadingList reset.
        exception.printStackTrace()
        SafeCrashlytics.logException(exception)
        activity?.runOnUiThread {
            loadingList = false
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                false
        }
    }
}
