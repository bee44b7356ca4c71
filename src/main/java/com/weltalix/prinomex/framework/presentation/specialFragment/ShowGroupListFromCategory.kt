/*
 * Shows groups reached from a category, with the same steps as showGroupList.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import com.weltalix.prinomex.domain.model.SpecialGroup

suspend fun SpecialDetailsBottomSheetFragment.showGroupListFromCategory(list: List<SpecialGroup>) {
    setRecyclerViewArgs(0)
    addGroupListInRecyclerView(list)
    setLoadingState(false)
}
