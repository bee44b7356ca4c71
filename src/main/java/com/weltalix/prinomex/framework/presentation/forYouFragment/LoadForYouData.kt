/*
 * Loads the For You data through the presenter and the product-exception use case, stores the
 * results in the fragment's lists, then rebuilds the spinner filter on the main thread. Products
 * pass through filtering, exception removal, id extraction and ordering before reaching
 * productList.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForYouFragment.loadForYouData(hasRefreshAll: Boolean) {
    val forYouPMagicList = presenter.allItemsMagicListAsync()
    val filteredMagicList = presenter.getFilteredItemsMagicList(forYouPMagicList)
    val filtersMagicList = productExceptionUseCase.getValidProductForYouProductListWithNoProductExceptionAsync(filteredMagicList)
    val magicListIds = presenter.getMagicListIdsDistinctById(filtersMagicList)
    val productIds = presenter.getProductsIds(filtersMagicList)
    val forYouProductList = presenter.loadForYouProductListAsync(magicListIds)
    val productList = presenter.loadProductsForYouAsync(productIds)
    val mSectionsName = presenter.getSectionsNameList(forYouProductList)
    // These lists are appended to, and only productList is cleared first, so repeated calls add
    // entries again to the others.
    mAllItemsMagicList.addAll(forYouPMagicList)
    mFilteredMagicList.addAll(forYouProductList.distinct())
    val orderedProductList= presenter.getOrderedProductList(productIds, productList)
    updateProductPresentationListAsync(orderedProductList)
    productForYouProductListForFilter.addAll(filtersMagicList)
    this@loadForYouData.forYouProductList.addAll(forYouProductList)
    this@loadForYouData.productList.clear()
    this@loadForYouData.productList.addAll(orderedProductList)
    setSectionNames(mSectionsName)

    withContext(Dispatchers.Main) {
        initSpinnerFilter()
        // If the first filter is already selected, the presentation list is shown directly;
        // otherwise the spinner is reset to position 0.
        if (hasRefreshAll) {
            if (spinnerFilters?.selectedItemPosition == 0) {
                addListInRecyclerView(productPresentationList)
            } else {
                spinnerFilters?.setSelection(0)
            }
        }
    }
}
