/*
 * Subclass of SpinnerMultiSelection that adjusts the filter selection after a pick and exposes the
 * selected items and the full item list.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.content.Context
import com.weltalix.prinomex.framework.presentation.commons.spinnerMultiSelection.SpinnerMultiSelection
import com.weltalix.prinomex.utils.extensions.safeRun

class CatalogProductSpinnerMultiSelection(context: Context) : SpinnerMultiSelection(context) {

    /**
     * Picking position 0 while more than one item is selected clears the selection. Any other case
     * passes the count on to unselectedFirstPosition.
     */
    fun changeSpinnerFilters(countSelectedItems: Int, currentSelectPosition: Int) = safeRun {
        if (countSelectedItems > 1 && currentSelectPosition == 0) {
            clearSelectedItems()
        } else {
            unselectedFirstPosition(countSelectedItems)
        }
    }

    fun getSelectedItems() = (getMultiSelectionAdapter().getSelectedItems())

    fun getAll() = (getItems())
}
