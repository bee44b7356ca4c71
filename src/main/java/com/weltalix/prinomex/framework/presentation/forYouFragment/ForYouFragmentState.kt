/*
 * Holds the saved list scroll state and the currently selected item filter for the For You screen.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import android.os.Parcelable

import com.weltalix.prinomex.framework.presentation.baseFragment.ListFragmentState

data class ForYouFragmentState(
    override var listState: Parcelable?,
    var itemFilterSelected: String
) : ListFragmentState(listState)
