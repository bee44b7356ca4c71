/*
 * Bundles the catalog product screen's restorable state: list scroll state for ListFragmentState,
 * shown products, clicked position, filters and search text.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.os.Parcelable
import com.weltalix.prinomex.framework.presentation.baseFragment.ListFragmentState
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

/**
 * selectedFilters is star-projected, so its elements read only as Any?.
 */
data class CatalogProductFragmentState(
    override var listState: Parcelable?,
    var productPresentationList: MutableList<ProductPresentation>,
    var clickedToRedirectProductPosition: Int,
    var selectedFilters: MutableList<*>?,
    var search: String


): ListFragmentState(listState)
