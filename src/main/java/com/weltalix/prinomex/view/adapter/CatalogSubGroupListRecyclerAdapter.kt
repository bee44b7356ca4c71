/*
 * Shows a list of subgroups in one layout chosen by the view mode, and hands each holder the
 * selection callback, the in-cart lookup and a shared maximum item height. If binding throws, the
 * exception is caught, an event is raised and the exception is logged, so one bad row does not end
 * the app.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.event.ObservableUtils

import kotlinx.coroutines.Deferred

class CatalogSubGroupListRecyclerAdapter(
    private val viewModeType: ViewModeType,
    private val selectSubGroup: (SubGroup) -> Unit,
    private val isSubGroupInCart: (String) -> Deferred<Boolean>
) :
    RecyclerView.Adapter<CatalogSubGroupListViewHolder>() {

    private val subgroupList = ArrayList<SubGroup>()
    /**
     * Set by each addAll and passed to every row bound afterwards, including rows that were added
     * earlier.
     */
    private var maxHeightItemView: Int = 0

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CatalogSubGroupListViewHolder {
        val layout = when (viewModeType) {
            ViewModeType.LIST -> R.layout.catalog_group_item_list_layout
            ViewModeType.GRID -> R.layout.catalog_group_item_grid_layout
            ViewModeType.FULL -> R.layout.catalog_group_item_full_layout
        }
        val view: View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return CatalogSubGroupListViewHolder(view, viewModeType, isSubGroupInCart)
    }

    override fun onBindViewHolder(holder: CatalogSubGroupListViewHolder, position: Int) {
        // A lookup or setItem failure is caught here, and the row keeps whatever it showed last.
        try {
            holder.setItem(subgroupList[position], selectSubGroup, maxHeightItemView)
        }catch (e:Exception) {
            ObservableUtils.notifyOnSubGroupItemSelectIsNullEvent()
            SafeCrashlytics.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Appends to the list and replaces the stored height, then redraws every row so all of them
     * use the new value.
     */
    fun addAll(subGroupList: List<SubGroup>, maxHeightItemView: Int) {
        this.subgroupList.addAll(subGroupList)
        this.maxHeightItemView = maxHeightItemView
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = subgroupList.size

    fun getItems(): ArrayList<SubGroup> = subgroupList

    /**
     * Empties the list without notifying, and the refresh comes from the notifyDataSetChanged in a
     * later addAll.
     */
    fun clear() {
        subgroupList.clear()
    }

}
