/*
 * Resolves a section name to its list id through mFilteredMagicList, collects the matching product
 * ids from mAllItemsMagicList, loads those products, then navigates to the full section list. Both
 * lists are the ones loadForYouData fills.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForYouFragment.listAllOfSectionAsync(sectionName: String) {
    val forYouProductListId =
        mFilteredMagicList.firstOrNull { it.description == sectionName }
            ?.forYouProductListId.nonNullable()

    val filteredProductIds = mAllItemsMagicList.filter { it.forYouProductListId == forYouProductListId }
        .map { it.productId }

    val productList = presenter.loadProductsForYouAsync(filteredProductIds)
    // The navigation is switched to the main dispatcher because it touches the fragment's UI.
    withContext(Dispatchers.Main) {
        ForYouListAllNavigation(this@listAllOfSectionAsync, sectionName, productList)()
    }
}
