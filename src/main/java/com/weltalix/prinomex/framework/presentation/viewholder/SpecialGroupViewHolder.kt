/*
 * Binds one group row of a list. setItem fills the data-bound group and a sold-items indicator,
 * and wires a row click that passes the nested sub-group RecyclerView, the group id and the
 * adapter position to the click handler, but only while the loading view is enabled.
 * setSubGroupAdapter must run before setGroupList, because setGroupList attaches the stored
 * adapter to the nested list, hides the list and adds the sub-groups. setLoading switches the
 * loading view's visibility and enabled state, and that enabled state is what gates the click.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.SpecialGroupItemBinding
import com.weltalix.prinomex.domain.model.SpecialGroup
import com.weltalix.prinomex.domain.model.SpecialSubGroup
import com.weltalix.prinomex.framework.presentation.adapter.SpecialSubGroupRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialBottomSheetFragmentClickHandlers
import com.weltalix.prinomex.utils.LoggerUtil

class SpecialGroupViewHolder(
    private val itemBinding: SpecialGroupItemBinding,
    private val context: Context,
    private val clickHandlers: SpecialBottomSheetFragmentClickHandlers
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Holds the list last passed to setGroupList, which reads it back straight away to fill the
     * adapter.
     */
    private var subGroupList: List<SpecialSubGroup>? = null

    /**
     * Supplied from outside and null until setSubGroupAdapter runs; setGroupList dereferences it
     * with !! whenever subGroups is non-empty.
     */
    private var subGroupAdapter: SpecialSubGroupRecyclerAdapter? = null

    fun setSubGroupAdapter(adapter: SpecialSubGroupRecyclerAdapter) {
        subGroupAdapter = adapter
    }

    fun setGroupList(
        subGroups: List<SpecialSubGroup>,
        industryCode: String? = null
    ) {
        subGroupList = subGroups
        subGroupAdapter?.notifyDataSetChanged()
        itemBinding.subGroupHolder.apply {
            adapter = subGroupAdapter
            layoutManager = LinearLayoutManager(this@SpecialGroupViewHolder.context)
            // The nested list starts hidden on every bind, and setItem passes this same view to
            // onGroupClick.
            visibility = View.GONE
            if (subGroupList!!.isNotEmpty()) subGroupAdapter!!.addAll(subGroupList!!)
        }
        // The industry code reaches the adapter only when it is non-null.
        industryCode?.apply {
            subGroupAdapter?.setIndustryCode(industryCode)
        }
    }

    fun setLoading(loading: Boolean) {
        itemBinding.loadingState.apply {
            this.visibility = if (loading) View.VISIBLE else View.GONE
            // Disabling the loading view also turns off the row click, since the listener in
            // setItem checks loadingState.isEnabled.
            this.isEnabled = !loading
            this.isClickable = !loading
            visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    fun setItem(specialGroupItem: SpecialGroup, productIncluded: Boolean) {
        LoggerUtil.printlnInDebug("--- SpecialGroupViewHolder -- - categoryType: ${specialGroupItem.categoryType}")
        itemBinding.groupItem = specialGroupItem
        itemBinding.hasSoldItems.visibility = if (productIncluded) View.VISIBLE else View.GONE
        itemBinding.root.setOnClickListener {
            if (itemBinding.loadingState.isEnabled)
                // position is read when the click happens, not at bind time.
                clickHandlers.onGroupClick(itemBinding.subGroupHolder, specialGroupItem.groupId, position)
        }
    }

    /**
     * Changes only the sold-items indicator and leaves the binding and click listener from setItem
     * in place.
     */
    fun setHasProductLazy(productIncluded: Boolean) {
        itemBinding.hasSoldItems.visibility = if (productIncluded) View.VISIBLE else View.GONE
    }
}
