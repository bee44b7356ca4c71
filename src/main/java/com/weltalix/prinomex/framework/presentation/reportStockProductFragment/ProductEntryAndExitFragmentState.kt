/*
 * Saved screen state: the list state passed up to ListFragmentState, a separate product list
 * state, and the selected filter, group id and group name.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.os.Parcelable
import com.weltalix.prinomex.framework.presentation.baseFragment.ListFragmentState

data class ProductEntryAndExitFragmentState (
        override var listState: Parcelable?,
        var productListState: Parcelable?,
        var selectedFilter: String,
        var selectedGroupId: String,
        var selectedGroupName: String
) : ListFragmentState(listState)
