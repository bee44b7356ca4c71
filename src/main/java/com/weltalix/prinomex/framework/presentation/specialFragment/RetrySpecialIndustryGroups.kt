/*
 * Retries the industry group request with the current special's track code and subsidiary id;
 * specialId, calculatedSpecial and special must be set.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

internal suspend fun SpecialDetailsBottomSheetFragment.retrySpecialIndustryGroups() =
    presenter.getCatalogGroupSpecialIndustryGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
        special!!.subsidiaryId,
    )
