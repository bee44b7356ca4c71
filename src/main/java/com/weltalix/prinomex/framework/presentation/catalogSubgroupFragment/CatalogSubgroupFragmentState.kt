/*
 * Saved state of the subgroup list screen: list state from the base class, plus the selected
 * filter, luck button flag and optional search text.
 */
package com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment

import android.os.Parcelable
import com.weltalix.prinomex.framework.presentation.baseFragment.ListFragmentState

data class CatalogSubgroupFragmentState(
    override var listState: Parcelable?,
    val selectedFilter: String,
    var luckBtnState: Boolean,
    val searchValue: String?
) : ListFragmentState(listState)
