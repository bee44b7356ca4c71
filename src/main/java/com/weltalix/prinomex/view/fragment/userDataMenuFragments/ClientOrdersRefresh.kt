/*
 * Redraws every row of the fragment's client-with-orders list after its data changes.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

internal fun notifyClientOrdersChanged(fragment: OrderListFragment) {
    fragment.clientWithOrderRecyclerAdapter.notifyDataSetChanged()
}
