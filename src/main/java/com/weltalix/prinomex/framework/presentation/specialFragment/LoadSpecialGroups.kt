/*
 * Fetches catalog groups for the current special through the presenter; throws
 * NullPointerException if specialId or calculatedSpecial is null.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

internal suspend fun SpecialDetailsBottomSheetFragment.loadSpecialGroups() =
    presenter.getCatalogGroupSpecialGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
    )
