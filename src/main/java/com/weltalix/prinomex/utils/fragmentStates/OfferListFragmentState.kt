/*
 * Saves only an integer list position, without a Parcelable list state.
 */
package com.weltalix.prinomex.utils.fragmentStates

class OfferListFragmentState(
    var listPosition: Int
) : FragmentState()
