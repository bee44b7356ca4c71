/*
 * Provides a spinner adapter that allows several selected items. It keeps its own list and a
 * parallel BooleanArray of flags, where flags[i] belongs to list[i]. The collapsed spinner shows
 * the first selected item, followed by "..." when more are selected; the dropdown rows highlight
 * the selected items. setSelectedPosition toggles a flag and selects defaultPosition again
 * whenever nothing would be left selected.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.weltalix.prinomex.R

class MultiSelectionArrayAdapter(
    context: Context,
    textViewResourceId: Int,
    objects: List<Any?>
) : ArrayAdapter<Any?>(context, textViewResourceId) {

    private var defaultPosition: Int = 0
    private val list : ArrayList<Any?> = arrayListOf()
    /**
     * The flag array is sized to the initial objects, with every entry starting unselected.
     */
    private var selectedItemsList : BooleanArray = BooleanArray(objects.size)

    init {
        list.addAll(objects)

    }

    /**
     * The position is ignored, because the collapsed view always shows the selection summary.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return (super.getView(position, convertView, parent) as TextView).apply {
            text = getSelectedItemsName()
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return (super.getDropDownView(position, convertView, parent) as TextView).apply {
            text = list[position].toString()
            // Selected rows get R.color.item_selected, and the others a transparent background.
            setBackgroundColor(ContextCompat.getColor(this@MultiSelectionArrayAdapter.context, if (selectedItemsList[position]) R.color.item_selected else android.R.color.transparent))
        }
    }

    override fun getItem(position: Int): Any = list[position]!!

    override fun getCount(): Int = list.size

    override fun getPosition(item: Any?): Int {
        // Looks up the first equal element; when none matches, the index of the first null entry is returned
        return list.indexOf(list.find { it == item })
    }


    /**
     * A new flag array is created at the combined size, so every earlier selection is dropped.
     */
    fun addAll(list: List<Any?>){
        this.list.addAll(list)
        selectedItemsList = BooleanArray(this.list.size)
        notifyDataSetChanged()
    }

    override fun clear(){
        list.clear()
        notifyDataSetChanged()
    }

    fun getCountSelectedItems() : Int{
        val selectedItems : ArrayList<Any?> = arrayListOf()
        (0 until list.size).forEach {
            if (selectedItemsList[it]){
                selectedItems.add(list[it])
            }
        }

        return selectedItems.size
    }

    fun getSelectedItems() : List<Any?>{
        val selectedItems : ArrayList<Any?> = arrayListOf()
        (0 until list.size).forEach {
            if (selectedItemsList[it]){
                selectedItems.add(list[it])
            }
        }

        return selectedItems
    }

    /**
     * Example: flags [T,F,T] become [T,F,F], because defaultPosition 0 is always left selected.
     */
    fun clearSelectedItems() {
        (0 until list.size).forEach {
            selectedItemsList[it] = false
        }
        selectedItemsList[defaultPosition] = true
        notifyDataSetChanged()
    }

    /**
     * Example: with flags [T,F,F], toggling 0 makes every flag false, so defaultPosition is set
     * back to true and the last selection cannot be removed.
     */
    fun setSelectedPosition(position: Int) {
        selectedItemsList[position] = !selectedItemsList[position]
        val isAllItemSelectedFalse = selectedItemsList.all { !it }
        if (isAllItemSelectedFalse){
            selectedItemsList[defaultPosition] = true
        }
        notifyDataSetChanged()
    }

    /**
     * Example: list [A,B,C] with flags [T,F,T] gives "A..."; with no flags set, it gives an empty
     * string.
     */
    private fun getSelectedItemsName() : String{
        val buffer = StringBuffer()
        var size = 0
        (0 until list.size).forEach {
            if (selectedItemsList[it]){
                size++
                if (size == 1){
                    buffer.append(list[it])
                }
            }
        }

        if (size > 1)
            buffer.append("...")

        return buffer.toString()
    }
}
