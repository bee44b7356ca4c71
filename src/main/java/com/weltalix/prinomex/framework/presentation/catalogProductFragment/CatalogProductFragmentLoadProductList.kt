/*
 * Loads one page of catalog products into CatalogProductFragment's adapter. The loader shows the
 * spinner and fetches the list through the presenter. It pages that list locally when products
 * came from navigation arguments, drops product exceptions and can keep only offers. It then
 * builds presentations and subgroups and adds them on the main thread. Any failure is logged and
 * stops the spinner.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.getProductListOnlyNoProductExceptionAsync
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.listener.PaginationListener
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

//region LoadList
internal fun CatalogProductFragment.startProductListLoading(offset: Int) {
    // Records the page start and sets loadingList; ProductListLoadCallback in this package sets it
    // back to false.
    loadingList = true
    productListOffset = offset

    // view!! throws if the fragment has no view, and the spinner is changed only when the layout
    // contains it.
    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let {
        it.isRefreshing = true
    }
}

internal fun CatalogProductFragment.addProductListPage(
    productPresentationList: List<ProductPresentation>,
    subGroupList: List<SubGroup>
) {
    addProductListInAdapter(productPresentationList, subGroupList)
}

internal fun CatalogProductFragment.stopProductListLoading() {
    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let {
        it.isRefreshing = false
    }
}
//endregion LoadList

internal suspend fun CatalogProductFragment.loadProductListCoroutine(offset: Int) = coroutineScope {
    // Switches to Main because starting the load changes the view.
    withContext(Dispatchers.Main) { startProductListLoading(offset) }
    if (context == null) return@coroutineScope

    // A non-null product list from the navigation arguments turns on the local paging below.
    val productListFromArgument = CatalogProductFragmentArgs.fromBundle(requireArguments()).productList

    try {
        val productCompleteList =
                presenter.loadListAndFilterAsync(
                        context = requireContext(),
                        hasLucky = hasLucky,
                        searchValue = searchValue.trim(),
                        subgroupId = subgroupId,
                        itemsSelectedList = itemsSelectedList,
                        productListBundle = productListBundle,
                        pageStart = offset,
                        pageSize = 30,
                        isStoreVision = isStoreVision
                ).let { loadedList ->
                    // Products passed as arguments are paged locally against what the adapter already shows
                    if (productListFromArgument != null) {
                        // Take a full page only when it ends before the last index.
                        if (adapter.itemCount < loadedList.lastIndex
                                && offset + 30 <= loadedList.lastIndex)
                            // With 100 items (lastIndex 99), 30 in the adapter and offset 30,
                            // items 30 to 59 are taken; with offset 90 the next branch takes items
                            // 30 to 99.
                            loadedList.subList(offset, offset + 30)
                        else if (adapter.itemCount < loadedList.lastIndex)
                            // Tail from what the adapter already shows up to the end of the list.
                            loadedList.subList(adapter.itemCount, loadedList.size)
                        else if (adapter.itemCount < loadedList.size) {
                            // Reached only when the adapter holds exactly lastIndex items, e.g. 99
                            // of 100 gives the last item, or when a one-item list meets an empty
                            // adapter.
                            if (loadedList.isEmpty())
                                emptyList()
                            else if (loadedList.size == 1)
                                loadedList
                            else try {
                                // If the adapter holds more than the list, fromIndex exceeds
                                // toIndex and subList throws, so the page becomes empty.
                                loadedList.subList(adapter.itemCount, loadedList.size)
                            } catch (ex: java.lang.Exception) {
                                SafeCrashlytics.logException(ex)
                                emptyList()
                            }
                        } else emptyList()
                    } else
                        loadedList
                }

        // Taken before exception filtering, so the last-page check and the removed count measure
        // the page as fetched.
        val productListSizeBeforeCheckProductException = productCompleteList.size
        val productModelListAllFiltered = productCompleteList.getProductListOnlyNoProductExceptionAsync()
        val productList = if (itemsSelectedList.contains(getString(R.string.product_filter_in_offer))) {
            presenter.getProductListWithOfferByListProductIdsAsync(productModelListAllFiltered)
        } else
            productModelListAllFiltered
        lastPage = PaginationListener.checkIsLastPage(productListSizeBeforeCheckProductException)

        // Presentations are built from the loaded data, and both steps receive externalOfferId.
        val productDataList = loadProductDataUseCase.executeAsync(productList, externalOfferId)
        val productPresentationList = loadProductPresentationUseCase.execute(productDataList, externalOfferId)
        val subGroupList = loadSubGroupListForShowSectionsAsync(productList)
        withContext(Dispatchers.Main) { addProductListPage(productPresentationList, subGroupList) }

        LoggerUtil.printlnInDebug("productListSizeBeforeCheckProductException = $productListSizeBeforeCheckProductException - ${productPresentationList.size}")
        // For example, 30 fetched and 27 presented gives 3.
        removedItemsForProductAdapterList = productListSizeBeforeCheckProductException - productPresentationList.size
        LoggerUtil.printlnInDebug("productListSizeBeforeCheckProductException - removedItemsForProductAdapterList - size = $removedItemsForProductAdapterList")

        // If filtering left the adapter with 0 to 6 items after a full page of 30, the next page
        // is requested and this scope is cancelled, so the call ends as cancelled.
        if (adapter.itemCount in 0..6 && productListSizeBeforeCheckProductException == 30) {
            loadProductList(offset + 30)
            cancel()
        }

        if (starting) {
            starting = false
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        SafeCrashlytics.logException(ex)

        // Only the spinner is stopped here, and the exception is not rethrown.
        withContext(Dispatchers.Main) {
            stopProductListLoading()
        }
    }
}
