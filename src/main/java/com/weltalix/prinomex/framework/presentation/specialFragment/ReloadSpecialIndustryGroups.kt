/*
 * Re-fetches industry groups by track code and subsidiary id, matching loadSpecialIndustryGroups;
 * throws NullPointerException on any null input.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

internal suspend fun SpecialDetailsBottomSheetFragment.reloadSpecialIndustryGroups() =
    presenter.getCatalogGroupSpecialIndustryGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
        special!!.subsidiaryId,
    )
