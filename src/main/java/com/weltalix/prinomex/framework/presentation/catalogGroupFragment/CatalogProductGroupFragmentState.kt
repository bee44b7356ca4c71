/*
 * Holds the group screen's saved list position, together with its chosen filter, search text and
 * luck button state, for restoring.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.os.Parcelable
import com.weltalix.prinomex.framework.presentation.baseFragment.ListFragmentState

data class CatalogProductGroupFragmentState(
    override var listState: Parcelable?,
    var itemFilterSelected: String,
    var searchValue: String?,
    var luckBtnState: Boolean
) : ListFragmentState(listState)
