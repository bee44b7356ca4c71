/*
 * Extension that passes a one-item change notice to the fragment's adapter.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

internal fun CatalogProductFragment.notifyAdapterItemChanged(adapterPosition: Int) {
    // No range check here, so the caller supplies a valid position.
    adapter.notifyItemChanged(adapterPosition)

}
