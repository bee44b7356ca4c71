/*
 * Requests sub groups again with the same arguments as loadSpecialSubGroups; specialId,
 * calculatedSpecial and special must be non-null.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

internal suspend fun SpecialDetailsBottomSheetFragment.refreshSpecialSubGroups() =
    presenter.getCatalogSubGroupSpecialGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
        special!!.categoryType,
    )
