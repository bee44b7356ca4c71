/*
 * Spinner whose selection drives a MultiSelectionArrayAdapter. Each setSelection forwards the
 * position to the adapter, then reports the adapter's selected items and their count to the
 * registered listener. The adapter must be a MultiSelectionArrayAdapter, or the cast in
 * setSelection throws.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.content.Context
import android.widget.Spinner

class SpinnerMultiSelection(context: Context) : Spinner(context) {

    private var onItemsSelectedListener: SpinnerMultiSelectionListener? = null

    override fun setSelection(position: Int) {
        super.setSelection(position)
        (adapter as MultiSelectionArrayAdapter).let { adapter ->
            adapter.setSelectedPosition(position)
            val countSelectedItems = adapter.getCountSelectedItems()
            val selectedItems = adapter.getSelectedItems()
            // With no listener registered, the adapter still records the selection but nothing is
            // reported.
            onItemsSelectedListener?.onItemsSelected(selectedItems, countSelectedItems)
        }
    }

    fun setOnItemsSelectedListener(onItemsSelectedListener: SpinnerMultiSelectionListener) {
        this.onItemsSelectedListener = onItemsSelectedListener
    }

    interface SpinnerMultiSelectionListener {
        fun onItemsSelected(itemsSelected: List<Any>, countSelectedItems: Int)
    }
}
