/*
 * Declares the callbacks through which a bottom sheet list reports clicks, one per level: group,
 * subgroup and industry subgroup. Each passes the relevant ids and the clicked item's position.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.domain.model.SpecialPersistence

interface SpecialBottomSheetFragmentClickHandlers {
    fun onGroupClick(
        recyclerView: RecyclerView,
        groupId: String,
        itemPosition: Int
    )

    fun onSubGroupClick(
        specialPersistence: SpecialPersistence,
        groupId: String,
        subGroupId: String,
        itemPosition: Int
    )

    fun onIndustrySubGroupClick(
        specialPersistence: SpecialPersistence,
        groupId: String,
        subGroupId: String,
        code: String,
        itemPosition: Int
    )
}
