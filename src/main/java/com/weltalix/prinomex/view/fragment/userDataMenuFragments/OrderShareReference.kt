/*
 * Gives a bound, mutable property reference to the fragment's orderShare, so callers can read and
 * replace it.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.utils.OrderShare
import kotlin.reflect.KMutableProperty0

private typealias OrderShareProperty = KMutableProperty0<OrderShare?>

internal fun OrderListFragment.orderShareReference(): OrderShareProperty = this::orderShare
