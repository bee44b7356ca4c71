/*
 * Saves a subgroup list's scroll state, filter, luck button flag and optional search; the filter
 * and search stay fixed once built.
 */
package com.weltalix.prinomex.utils.fragmentStates

import android.os.Parcelable

data class CatalogSubgroupFragmentState(
    override var listState: Parcelable?,
    val selectedFilter: String,
    var luckBtnState: Boolean,
    val searchValue: String?
) : ListFragmentState(listState)
