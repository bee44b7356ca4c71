/*
 * Declares one callback, itemClicked, that receives a client id string.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

interface ClientsWithLoweringReportsViewHolderClickHandlers {
    fun itemClicked(clientId: String)
}
