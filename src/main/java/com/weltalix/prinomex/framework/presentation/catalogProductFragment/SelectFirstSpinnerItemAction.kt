/*
 * As a deferred action, selects the first spinner entry in two places: the fragment's spinner
 * adapter and its list of selected items.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import com.weltalix.prinomex.framework.presentation.commons.CatalogProductSpinnerMultiSelection

internal class SelectFirstSpinnerItemAction(
    private val selection: CatalogProductSpinnerMultiSelection, private val fragment: CatalogProductFragment
)  : () -> Unit {
    override fun invoke() {
        // When the fragment has no spinner adapter, only the selected list changes.
        fragment.spinnerAdapter?.setSelectedPosition(0)
        // Records the first spinner entry as selected, matching the adapter position set above;
        // the cast assumes spinner items are strings.
        fragment.itemsSelectedList.add(selection.getItemAtPosition(0) as String)
    }
}
