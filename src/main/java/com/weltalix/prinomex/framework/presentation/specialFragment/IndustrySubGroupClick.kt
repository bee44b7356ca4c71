/*
 * Opens the catalog sub-group list for an industry sub-group chosen in the special details sheet,
 * carrying the special's persistence and industry code, then closes the sheet.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpecialDetailsBottomSheetFragment.industrySubGroupClick(
    groupId: String,
    subGroupId: String,
    code: String,
    itemPosition: Int,
    specialPersistence: SpecialPersistence
) {
    LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragment -- - groupId: $groupId, subGroupId: $subGroupId, code: $code, itemPosition: $itemPosition")
    // Navigation and dismissal touch the UI, so the whole body runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        // Suspends until the presenter returns the sub-group's products; toTypedArray turns them
        // into the array the navigation argument takes.
        val products = presenter.getListProductOfSubGroupAsync(subGroupId).toTypedArray()
        findNavController()
            .navigate(
                SpecialFragmentDirections.actionSpecialFragmentToCatalogSubGroupListFragment
                    (
                    groupId = groupId,
                    changeToSubGroup = subGroupId,
                    productList = products,
                    backToSpecial = specialPersistence,
                    specialIndustryCode = code
                )
            )
        dismiss()
    }
}
