package com.weltalix.prinomex.view.utils

import android.content.Context
import android.widget.Spinner

/**
 * Uma derivação do [Spinner] simples que possibilita seleção multitíplas de opções.
 * É necessário inicializar com um [MultiSelectionArrayAdapter]
 * e um [SpinnerMultiSelectionListener.onItemsSelected] para obter os dados selecionados.
 */
class SpinnerMultiSelection(context: Context) : Spinner(context) {

    private var onItemsSelectedListener: SpinnerMultiSelectionListener? = null

    interface SpinnerMultiSelectionListener {
        fun onItemsSelected(itemsSelected: List<Any>, countSelectedItems: Int)
    }

    /**
     * Each selection goes to the adapter, which tracks the chosen positions; the listener then
     * receives the full set of selected items, not just the one just picked.
     */
    override fun setSelection(position: Int) {
        super.setSelection(position)

        // Throws ClassCastException if the adapter is not a MultiSelectionArrayAdapter, and it is
        // also cast when the base Spinner calls setSelection during setup.
        val adapter = adapter as MultiSelectionArrayAdapter
        adapter.setSelectedPosition(position)
        val countSelectedItems = adapter.getCountSelectedItems()
        val selectedItems = adapter.getSelectedItems()

        // With no listener set, the selection is still recorded in the adapter.
        if (onItemsSelectedListener != null) {
            onItemsSelectedListener!!.onItemsSelected(selectedItems, countSelectedItems)
        }
    }

    fun setOnItemsSelectedListener(onItemsSelectedListener: SpinnerMultiSelectionListener) {
        this.onItemsSelectedListener = onItemsSelectedListener
    }
}
