package com.weltalix.prinomex.framework.presentation.specialFragment

/**
 * Same steps as showGroupList, with arguments 0 set before the industry groups are added.
 */
suspend fun SpecialDetailsBottomSheetFragment.showGroupListFromIndustry(list: List<Any>) {
    setRecyclerViewArgs(0)
    addGroupListInRecyclerView(list)
    setLoadingState(false)
}
