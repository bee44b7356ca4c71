/*
 * Puts fetched groups into the fragment's list and then clears the loading state.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import com.weltalix.prinomex.domain.model.SpecialGroup

suspend fun SpecialDetailsBottomSheetFragment.showGroupList(list: List<SpecialGroup>) {

    // Passes 0 where showSubGroupList passes 1.
    setRecyclerViewArgs(0)
    addGroupListInRecyclerView(list)
    setLoadingState(false)
}
