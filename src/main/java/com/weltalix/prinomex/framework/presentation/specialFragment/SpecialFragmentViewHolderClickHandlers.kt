/*
 * Callback through which a list item reports a clicked special's id and position.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

interface SpecialFragmentViewHolderClickHandlers {
    fun onSpecialClick(
        specialId: String,
        itemPosition: Int
    )
}
