/*
 * Fetches the special's groups by special id and track code; throws when either is null.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

suspend fun SpecialDetailsBottomSheetFragment.fetchCatalogGroupSpecialGroups() =
    presenter.getCatalogGroupSpecialGroups(specialId!!, calculatedSpecial!!.trackCode)
