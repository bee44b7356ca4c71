/*
 * Opens the catalog product list with the suggested products, giving no subgroup or section name
 * but passing the fragment's inclusion type code.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.navigation.Navigation
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Product

class ForYouSuggestedProductNavigation(
    private val fragment: ForYouFragment,
    private val suggestedProductList: List<Product>) {
    operator fun invoke() {
        // Uses the controller found from the activity's R.id.root view, not the fragment's own. A
        // fragment with no activity makes this throw NullPointerException instead of navigating.
        fragment.activity?.also {activity ->
            Navigation.findNavController(activity, R.id.root).navigate(
                ForYouFragmentDirections.actionForYouNavControllerToCatalogProductListFragment(
                    suggestedProductList.toTypedArray(),
                    subGroupId = null,
                    sectionName = null,
                    inclusionTypeCode = fragment.magicListFragmentInclusionTypeCode.code
                )
            )
        } ?: throw NullPointerException("null cannot be cast to non-null type android.app.Activity")
    }
}
