/*
 * Receives a tapped client row's position and its insideInterval flag.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

interface OnItemClick {
    fun itemClicked(position: Int, insideInterval: Boolean)
}
