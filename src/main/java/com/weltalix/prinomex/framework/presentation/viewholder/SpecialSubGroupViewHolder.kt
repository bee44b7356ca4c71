/*
 * Binds one sub-group row of a RecyclerView list by putting the sub-group model into the
 * data-binding layout, routing the row click to one of two click-handler callbacks, and showing or
 * hiding two views based on the item's data. setItem must run on every bind, because the view is
 * recycled and the click listener and both visibilities have to be replaced for the new item.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.SpecialSubgroupItemBinding
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialSubGroup
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialBottomSheetFragmentClickHandlers

class SpecialSubGroupViewHolder(
    private val itemBinding: SpecialSubgroupItemBinding,
    private val context: Context,
    private val clickHandlers: SpecialBottomSheetFragmentClickHandlers
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setItem(
        industryCode: String? = null,
        specialSubGroupItem: SpecialSubGroup,
        specialPersistence: SpecialPersistence,
        productIncluded: Boolean
    ) {
        itemBinding.subGroupItem = specialSubGroupItem
        // The lambda captures this call's arguments, but position is read when the click happens.
        // For example, industryCode "A1" calls onIndustrySubGroupClick with "A1", while null calls
        // onSubGroupClick.
        itemBinding.root.setOnClickListener {
            if (industryCode != null) {
                clickHandlers.onIndustrySubGroupClick(
                    specialPersistence,
                    specialSubGroupItem.groupId,
                    specialSubGroupItem.subGroupId,
                    industryCode,
                    position
                )
            } else {
                clickHandlers.onSubGroupClick(
                    specialPersistence,
                    specialSubGroupItem.groupId,
                    specialSubGroupItem.subGroupId,
                    position
                )
            }
        }
        itemBinding.itemImg.visibility = if (specialSubGroupItem.imageUrl != null) View.VISIBLE else View.GONE
        itemBinding.hasSoldItems.visibility = if (productIncluded) View.VISIBLE else View.GONE
    }

}
