/*
 * Requests industry groups again with the same arguments as loadSpecialIndustryGroups, so
 * specialId, calculatedSpecial and special must be set.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

internal suspend fun SpecialDetailsBottomSheetFragment.refreshSpecialIndustryGroups() =
    presenter.getCatalogGroupSpecialIndustryGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
        special!!.subsidiaryId,
    )
