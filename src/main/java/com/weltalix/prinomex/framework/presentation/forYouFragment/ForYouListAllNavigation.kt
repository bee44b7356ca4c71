/*
 * Opens the catalog product list with a chosen set of products and section name, carrying the
 * fragment's offer id and inclusion type code along.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.domain.model.Product

internal class ForYouListAllNavigation(
    private val fragment: ForYouFragment,
    private val sectionName: String?,
    private val productList: List<Product>
) {
    operator fun invoke() {
        // Navigates with the fragment's own controller. subGroupId is an empty string, not null,
        // and the product list is converted to an array for the argument.
        fragment.findNavController().navigate(
            ForYouFragmentDirections.actionForYouFragmentToCatalogProductListFragment(
                productList = productList.toTypedArray(),
                subGroupId = "",
                sectionName = sectionName,
                externalOfferId = fragment.offerId,
                inclusionTypeCode = fragment.magicListFragmentInclusionTypeCode.code
            )
        )
    }
}
