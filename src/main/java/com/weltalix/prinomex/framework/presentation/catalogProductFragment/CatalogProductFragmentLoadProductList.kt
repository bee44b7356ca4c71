package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R

//region LoadList
internal fun CatalogProductFragment.startProductListLoading(offset: Int) {
    // Marks a load in progress and records the page offset before the spinner shows;
    // ProductListLoadCallback clears loadingList when the load ends.
    loadingList = true
    productListOffset = offset

    // view!! throws if called before the view exists or after it is destroyed.
    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let {
        it.isRefreshing = true
    }
}

internal fun CatalogProductFragment.addProductListPage(
    productPresentationList: List<ProductPresentation>,
    subGroupList: List<SubGroupPresentation>
) {
    addProductListInAdapter(productPresentationList, subGroupList)
}

internal fun CatalogProductFragment.stopProductListLoading() {
    // Only hides the spinner and leaves loadingList as it is.
    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let {
        it.isRefreshing = false
    }
}
//endregion LoadList
