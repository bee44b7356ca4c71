/*
 * Saves a catalog group list's scroll state, selected filter, optional search text and luck button
 * flag.
 */
package com.weltalix.prinomex.utils.fragmentStates

import android.os.Parcelable

data class CatalogProductGroupFragmentState(
    override var listState: Parcelable?,
    var itemFilterSelected: String,
    var searchValue: String?,
    var luckBtnState: Boolean
) : ListFragmentState(listState)
