package com.weltalix.prinomex.framework.presentation.specialFragment

/**
 * Sets the recycler view arguments to 0 before adding the groups, then clears the loading state
 * once the list is in.
 */
suspend fun SpecialDetailsBottomSheetFragment.showGroupList(list: List<Any>) {

    setRecyclerViewArgs(0)
    addGroupListInRecyclerView(list)
    setLoadingState(false)
}
