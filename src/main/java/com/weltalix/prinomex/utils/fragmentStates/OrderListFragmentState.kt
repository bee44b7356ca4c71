/*
 * Holds an order list's view state; openClientIds cannot be reassigned, but its contents stay
 * mutable.
 */
package com.weltalix.prinomex.utils.fragmentStates

import android.os.Parcelable

data class OrderListFragmentState(
    override var listState: Parcelable?,
    var selectedFilter: String,
    var currentClientSwitchState: Boolean,
    val openClientIds: ArrayList<String>,
    var position: Int
) : ListFragmentState(listState)
