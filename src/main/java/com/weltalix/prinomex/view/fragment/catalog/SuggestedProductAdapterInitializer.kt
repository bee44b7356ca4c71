/*
 * Builds the suggested-product adapter for the fragment and passes in click handlers that get back
 * to the fragment through this initializer.
 */
package com.weltalix.prinomex.view.fragment.catalog

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.view.adapter.SuggestedProductRecyclerAdapter

internal class SuggestedProductAdapterInitializer(val fragment: CatalogProductFragment) :
    () -> SuggestedProductRecyclerAdapter {
    /**
     * Each call creates a new adapter that is bound to the fragment's lifecycle scope.
     */
    override fun invoke() =
        SuggestedProductRecyclerAdapter(
            SuggestedProductAdapterClickHandlers(this),
            fragment.lifecycleScope
        )
}
