/*
 * Holds what a catalog product list restores: the scroll state from ListFragmentState, plus loaded
 * products and their data, the clicked redirect position, filters and search text.
 */
package com.weltalix.prinomex.utils.fragmentStates

import android.os.Parcelable
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData

data class CatalogProductFragmentState(
    override var listState: Parcelable?,
    var productList: List<Product>,
    var productDataList: List<ProductData>,
    var clickedToRedirectProductPosition: Int,
    var selectedFilters: List<Any>?,
    var search: String
) : ListFragmentState(listState)
