/*
 * Requests the special's industry groups by special id, track code and subsidiary id; throws if
 * any source is null.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

suspend fun SpecialDetailsBottomSheetFragment.fetchCatalogGroupSpecialIndustryGroups() =
    presenter.getCatalogGroupSpecialIndustryGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
        special!!.subsidiaryId
    )
