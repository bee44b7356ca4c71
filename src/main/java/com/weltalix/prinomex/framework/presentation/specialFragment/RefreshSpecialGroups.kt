/*
 * Makes the same presenter call as loadSpecialGroups; needs non-null specialId and
 * calculatedSpecial.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

internal suspend fun SpecialDetailsBottomSheetFragment.refreshSpecialGroups() =
    presenter.getCatalogGroupSpecialGroups(
        specialId!!,
        calculatedSpecial!!.trackCode,
    )
