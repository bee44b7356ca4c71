package com.weltalix.prinomex.business.interfaces

import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2BPresentation

/**
 * Handles clicking item in open orders to clone screen
 */
interface OrderToCloneB2BSelectionClickHandlers {
    /**
     * Receives the presentation of the order that was tapped in the list of orders to clone.
     */
    fun itemClicked(openOrderToCloneB2BPresentation: OpenOrderToCloneB2BPresentation)
}
