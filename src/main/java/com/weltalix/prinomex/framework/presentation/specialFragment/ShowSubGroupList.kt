/*
 * Shows subgroups. Unlike the group variants, it passes 1 to setRecyclerViewArgs and is not a
 * suspend function.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import com.weltalix.prinomex.domain.model.SpecialSubGroup

fun SpecialDetailsBottomSheetFragment.showSubGroupList(list: List<SpecialSubGroup>) {
    setRecyclerViewArgs(1)
    addSubGroupListInRecyclerView(list)
    // Loading ends only after the subgroups have been added.
    setLoadingState(false)
}
