/*
 * Fetches catalog sub groups for the special, filtered by its category type; throws if specialId,
 * calculatedSpecial or special is null.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

internal suspend fun SpecialDetailsBottomSheetFragment.loadSpecialSubGroups() =
    presenter.getCatalogSubGroupSpecialGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
        special!!.categoryType,
    )
