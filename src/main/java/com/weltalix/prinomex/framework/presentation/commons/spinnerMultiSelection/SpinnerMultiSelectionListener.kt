/*
 * This callback receives the selected items, how many there are and the position just set.
 */
package com.weltalix.prinomex.framework.presentation.commons.spinnerMultiSelection

interface SpinnerMultiSelectionListener {
    fun onItemsSelected(
        itemsSelected: List<Any>,
        countSelectedItems: Int,
        currentSelectPosition: Int
    )
}
