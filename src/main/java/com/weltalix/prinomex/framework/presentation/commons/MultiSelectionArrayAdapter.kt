/*
 * Spinner adapter that keeps its own item list and a parallel BooleanArray of selection flags
 * instead of ArrayAdapter's storage. The closed spinner shows the first selected item, or a
 * multiple-filters string when several are selected. Drop-down rows are tinted according to their
 * flag. Toggling and clearing re-select defaultPosition whenever no flag would remain set, while
 * addAll resets every flag to false.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.getStringNonNullable

class MultiSelectionArrayAdapter(
    context: Context,
    resource: Int,
    objects: List<Any>
) : ArrayAdapter<Any>(context, resource) {

    private val list: ArrayList<Any> = ArrayList()
    private var selectedItemsList: BooleanArray
    /**
     * No shown code assigns this field, so it stays 0.
     */
    private var defaultPosition = 0

    init {
        list.addAll(objects)
        // The flags start all false and match the initial list length index for index.
        selectedItemsList = BooleanArray(list.size)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The inflated resource must be a TextView for this cast. Its text is then replaced by the
        // selection summary, whatever the position.
        val view = super.getView(position, convertView, parent)
        (view as TextView).text = selectedItemsName
        return view
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // Drop-down rows show each item's toString and get the item_selected background when
        // flagged.
        view.text = list[position].toString()
        view.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (selectedItemsList[position]) R.color.item_selected else android.R.color.transparent
            )
        )
        return view
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPosition(item: Any?): Int {
        // Returns −1 when no element equals the item.
        val listItem = list.firstOrNull {
            it == item
        }
        return list.indexOf(listItem)
    }

    fun addAll(list: List<Any>) {
        this.list.addAll(list)
        // Recreating the array drops every earlier selection.
        selectedItemsList = BooleanArray(this.list.size)
        notifyDataSetChanged()
    }

    override fun clear() {
        // The flag array keeps its old length here. The loops below only read indices within list,
        // and addAll rebuilds the array.
        list.clear()
        notifyDataSetChanged()
    }

    fun getCountSelectedItems(): Int {
        val itemsSelect: ArrayList<Any?> = ArrayList()
        for (i in list.indices) {
            if (selectedItemsList[i]) {
                itemsSelect.add(list[i])
            }
        }
        return (itemsSelect.size)
    }

    fun getSelectedItems(): List<Any> {
        val itemsSelect: ArrayList<Any> = ArrayList()
        for (i in list.indices) {
            if (selectedItemsList[i]) {
                itemsSelect.add(list[i])
            }
        }
        return itemsSelect
    }


    fun clearSelectedItems() {
        for (i in list.indices) {
            selectedItemsList[i] = false
        }
        // Resets every flag and then selects the default item, so exactly one item is selected
        // afterwards. This requires a non-empty flag array.
        selectedItemsList[defaultPosition] = true
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Example: flags [true,false,false] with position 0 toggled leaves none set, so position 0
        // is selected again. Toggling alone cannot clear the default item when it is the only one
        // selected.
        selectedItemsList[position] = !selectedItemsList[position]
        if(selectedItemsList.none { it }){
            selectedItemsList[defaultPosition] = true
        }
        notifyDataSetChanged()
    }

    private val selectedItemsName: String
        get() {
            // Example: only "A" selected gives "A"; "A" and "C" give the multiple_filters string;
            // nothing selected gives "".
            var filterNumber = 0
            val spinnerTextViewStringBuffer = StringBuffer()
            for (i in list.indices) {
                if (selectedItemsList[i]) {
                    filterNumber++
                    if (filterNumber == 1) {
                        spinnerTextViewStringBuffer.append(list[i])
                    }
                }
            }

            return if (filterNumber > 1) {
                getStringNonNullable(R.string.multiple_filters)
            } else {
                spinnerTextViewStringBuffer.toString()
            }
        }

    private fun unselectedSpecificPosition(position: Int) {
        if (selectedItemsList[position]) {
            selectedItemsList[position] = false
            notifyDataSetChanged()
        }
    }

    private fun unselectedFirstPosition() {
        unselectedSpecificPosition(defaultPosition)
    }

    fun unselectedFirstPosition(countSelectedItems: Int) {
        // The count comes from the caller and is not recomputed. The default item is unselected
        // only when the caller reports more than one selection.
        if (countSelectedItems > 1) {
            unselectedFirstPosition()
        }
    }

    /**
     * Returns the backing list itself, typed as Any.
     */
    fun getItems(): Any = list
}
