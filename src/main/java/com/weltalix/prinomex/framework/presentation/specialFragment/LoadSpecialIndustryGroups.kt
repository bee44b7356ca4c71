/*
 * Fetches the special's industry groups by track code and subsidiary id; specialId,
 * calculatedSpecial and special must all be non-null.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

internal suspend fun SpecialDetailsBottomSheetFragment.loadSpecialIndustryGroups() =
    presenter.getCatalogGroupSpecialIndustryGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
        special!!.subsidiaryId,
    )
