/*
 * Keeps the cart list's Parcelable state and selected filter as data.
 */
package com.weltalix.prinomex.utils.fragmentStates

import android.os.Parcelable

data class ShoppingCartFragmentState(
    override var listState: Parcelable?,
    var selectedFilter: String
) : ListFragmentState(listState)
