/*
 * Keeps the For You list's scroll state plus its selected filter string.
 */
package com.weltalix.prinomex.utils.fragmentStates

import android.os.Parcelable

data class ForYouFragmentState(
    override var listState: Parcelable?,
    var itemFilterSelected: String
) : ListFragmentState(listState)
