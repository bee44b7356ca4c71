/*
 * Shows catalog groups in a RecyclerView in one of three layouts, fixed at construction. addAll
 * appends items and clear drops them, and each redraws the whole list. On bind, each holder gets
 * its group, the select callback and a shared maximum item height. Cart checks go through the
 * isGroupInCart function handed to every holder.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.CatalogGroupItemFullLayoutBinding
import com.weltalix.prinomex.databinding.CatalogGroupItemGridLayoutBinding
import com.weltalix.prinomex.databinding.CatalogGroupItemListLayoutBinding
import com.weltalix.prinomex.domain.model.GroupPresentation
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.viewholder.CatalogGroupListViewHolder
import com.weltalix.prinomex.sealedClasses.ViewModeType
import kotlinx.coroutines.Deferred

class CatalogGroupListRecyclerAdapter(
    private val viewModeType: ViewModeType,
    private val selectGroup: (groupPresentation: GroupPresentation) -> Unit,
    private val isGroupInCart: (groupId: String) -> Deferred<Boolean>
) : RecyclerView.Adapter<CatalogGroupListViewHolder>() {

    private val groupPresentationList: ArrayList<GroupPresentation> = arrayListOf()
    private var maxHeightItemView = 0
    private var currentPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CatalogGroupListViewHolder {
        // The layout follows viewModeType, not viewType, so every row uses the same binding. Any
        // mode other than Grid or List gets the full layout.
        val currentLayout: ViewDataBinding = when (viewModeType) {
            ViewModeType.Grid -> CatalogGroupItemGridLayoutBinding.inflate(
                parent.inflater(),
                parent,
                false
            )
            ViewModeType.List -> CatalogGroupItemListLayoutBinding.inflate(
                parent.inflater(),
                parent,
                false
            )
            else -> CatalogGroupItemFullLayoutBinding.inflate(parent.inflater(), parent, false)
        }
        return CatalogGroupListViewHolder(currentLayout, viewModeType, isGroupInCart)
    }

    /**
     * Widens the groupId hash to Long, so a hash of -5 gives -5L; RecyclerView uses this only when
     * stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        return groupPresentationList[position].groupId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: CatalogGroupListViewHolder, position: Int) {
        val item = groupPresentationList[position]

        holder.setItem(item, selectGroup, maxHeightItemView)
        currentPosition = position
    }

    /**
     * Appends rather than replaces, so call clear first to swap lists. The new height applies to
     * every row bound after the notify, including rows that were already shown.
     */
    fun addAll(groupPresentationList: List<GroupPresentation>, maxHeightItemView: Int) {
        this.groupPresentationList.addAll(groupPresentationList)
        this.maxHeightItemView = maxHeightItemView
        notifyDataSetChanged()
    }

    fun clear() {
        groupPresentationList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return groupPresentationList.size
    }

}
