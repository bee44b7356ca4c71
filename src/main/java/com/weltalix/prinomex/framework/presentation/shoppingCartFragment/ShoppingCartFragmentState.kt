/*
 * Stores the cart list's parcelable state, which is handed to the base list state, together with
 * the selected filter.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.os.Parcelable
import com.weltalix.prinomex.framework.presentation.baseFragment.ListFragmentState

data class ShoppingCartFragmentState (
    override var listState: Parcelable?,
    var selectedFilter: String
): ListFragmentState(listState)
