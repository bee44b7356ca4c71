/*
 * Same flow as the industry variant but without an industry code: it loads the sub-group's
 * products, navigates to the catalog sub-group list, and dismisses the sheet.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.domain.model.SpecialPersistence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpecialDetailsBottomSheetFragment.subGroupClick(
    groupId: String,
    subGroupId: String,
    specialPersistence: SpecialPersistence,
) {
    withContext(Dispatchers.Main) {
        // Products are fetched before navigating, so the target screen receives the full list as
        // an argument.
        val products = presenter.getListProductOfSubGroupAsync(subGroupId).toTypedArray()
        findNavController()
            .navigate(
                SpecialFragmentDirections.actionSpecialFragmentToCatalogSubGroupListFragment
                    (
                    groupId = groupId,
                    changeToSubGroup = subGroupId,
                    productList = products,
                    backToSpecial = specialPersistence,
                )
            )
        dismiss()
    }
}
