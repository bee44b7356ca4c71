/*
 * Creates the suggested product adapter for CatalogProductFragment. Its row clicks go to handlers
 * that reach the fragment through this factory's fragment field.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import com.weltalix.prinomex.framework.presentation.adapter.SuggestedProductRecyclerAdapter

internal class SuggestedProductAdapterFactory(
    val fragment: CatalogProductFragment
)  : () -> SuggestedProductRecyclerAdapter {
    override fun invoke(): SuggestedProductRecyclerAdapter {
        // Passes this wrapper so click handlers can reach the fragment through it.
        return SuggestedProductRecyclerAdapter(SuggestedProductDialogClickHandlers(this))
    }
}
