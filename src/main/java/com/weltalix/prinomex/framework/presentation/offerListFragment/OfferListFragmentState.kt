/*
 * Fragment state holding a single mutable list position.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import com.weltalix.prinomex.framework.presentation.baseFragment.FragmentState

class OfferListFragmentState(var listPosition: Int) : FragmentState()
