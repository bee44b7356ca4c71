/*
 * This spinner keeps a multi-selection state in its adapter, which must be a
 * MultiSelectionArrayAdapter. Setting a position first runs the normal spinner selection. It then
 * records the position in the adapter and passes the adapter's updated items and count to the
 * listener.
 */
package com.weltalix.prinomex.framework.presentation.commons.spinnerMultiSelection

import android.content.Context
import androidx.appcompat.widget.AppCompatSpinner
import com.weltalix.prinomex.framework.presentation.commons.MultiSelectionArrayAdapter

open class SpinnerMultiSelection(context: Context) : AppCompatSpinner(context) {

    var onItemsSelectedListener: SpinnerMultiSelectionListener? = null

    override fun setSelection(position: Int) {
        super.setSelection(position)
        val adapterMultiSelection = getMultiSelectionAdapter()
        adapterMultiSelection.setSelectedPosition(position)
        val countSelectedItems = adapterMultiSelection.getCountSelectedItems()
        val itemsSelected = adapterMultiSelection.getSelectedItems()
        // This runs after the adapter is updated, so the listener gets the selection that includes
        // this position.
        onItemsSelectedListener?.onItemsSelected(itemsSelected, countSelectedItems, position)
    }

    protected fun getMultiSelectionAdapter(): MultiSelectionArrayAdapter {
        // This fails with an exception if no adapter is set or it is another type.
        return adapter as MultiSelectionArrayAdapter
    }

    protected fun unselectedFirstPosition(countSelectedItems: Int) {
        // With a count of one or less, the adapter is left unchanged.
        if (countSelectedItems > 1) {
            getMultiSelectionAdapter().unselectedFirstPosition(countSelectedItems)
        }
    }

    protected fun clearSelectedItems() {
        getMultiSelectionAdapter().clearSelectedItems()
    }

    protected fun getItems(): Any? {
        return getMultiSelectionAdapter().getItems()
    }
}
