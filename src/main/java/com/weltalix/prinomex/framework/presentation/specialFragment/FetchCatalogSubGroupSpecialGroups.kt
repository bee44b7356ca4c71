/*
 * Requests subgroup-level groups by special id, track code and category type; throws when a source
 * is null.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

suspend fun SpecialDetailsBottomSheetFragment.fetchCatalogSubGroupSpecialGroups() =
    presenter.getCatalogSubGroupSpecialGroups(specialId!!, calculatedSpecial!!.trackCode, special!!.categoryType)
