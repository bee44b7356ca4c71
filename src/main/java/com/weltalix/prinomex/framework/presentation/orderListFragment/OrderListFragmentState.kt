/*
 * Groups the order list's Parcelable list state, also passed to ListFragmentState, with filter,
 * client switch, open client ids and position.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import android.os.Parcelable

import com.weltalix.prinomex.framework.presentation.baseFragment.ListFragmentState

data class OrderListFragmentState(
    override var listState: Parcelable?,
    var selectedFilter: String,
    var currentClientSwitchState: Boolean,
    val openClientIds: ArrayList<String>,
    var position: Int
) : ListFragmentState(listState)
