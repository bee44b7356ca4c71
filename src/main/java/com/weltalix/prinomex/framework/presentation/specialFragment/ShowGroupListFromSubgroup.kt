package com.weltalix.prinomex.framework.presentation.specialFragment

/**
 * Same steps as showGroupList, with arguments 0 set before the subgroup-derived groups are added.
 */
suspend fun SpecialDetailsBottomSheetFragment.showGroupListFromSubgroup(list: List<Any>) {
    setRecyclerViewArgs(0)
    addGroupListInRecyclerView(list)
    setLoadingState(false)
}
