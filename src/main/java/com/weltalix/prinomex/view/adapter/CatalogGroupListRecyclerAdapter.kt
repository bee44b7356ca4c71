/*
 * Lists catalog groups in one of three layouts chosen by viewModeType. Each group is bound with
 * the selection callback and a maximum item height shared by all rows. Holders receive
 * isGroupInCart so they can query cart state themselves.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.view.viewholder.CatalogGroupListViewHolder

import kotlinx.coroutines.Deferred

class CatalogGroupListRecyclerAdapter(
    private val viewModeType: ViewModeType,
    private val selectGroup: (Group) -> Unit,
    private val isGroupInCart: (groupID: String) -> Deferred<Boolean>
) : RecyclerView.Adapter<CatalogGroupListViewHolder>() {

    private val groupList: ArrayList<Group> = arrayListOf()
    private var maxHeightItemView = 0
    private var currentPosition: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CatalogGroupListViewHolder {

        //criação da lista de categorias na tela de produtos

        return LayoutInflater.from(parent.context).inflate(
            when (viewModeType) {
                // GRID and LIST have their own layouts, and every other mode falls back to the
                // full layout.
                ViewModeType.GRID -> R.layout.catalog_group_item_grid_layout
                ViewModeType.LIST -> R.layout.catalog_group_item_list_layout
                else -> R.layout.catalog_group_item_full_layout
            },
            parent,
            false
        ).let { view ->
            CatalogGroupListViewHolder(
                view,
                viewModeType,
                isGroupInCart
            )
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the groupId hash, so two groups with the same groupId share an id.
        return groupList[position].groupId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: CatalogGroupListViewHolder, position: Int) {
        holder.setItem(
            groupList[position],
            selectGroup,
            maxHeightItemView
        )
        currentPosition = position
    }

    /**
     * This appends rather than replaces, so a fresh list needs clear first. The new
     * maxHeightItemView reaches every row through the full redraw.
     */
    fun addAll(groupList: List<Group>, maxHeightItemView: Int) {
        this.groupList.addAll(groupList)
        this.maxHeightItemView = maxHeightItemView
        notifyDataSetChanged()
    }

    fun clear() {
        groupList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return groupList.size
    }
}
