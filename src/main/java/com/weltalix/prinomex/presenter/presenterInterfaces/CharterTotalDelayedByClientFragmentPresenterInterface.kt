/*
 * Declares suspend lookups for one client's charters and for the clients with delayed charters,
 * the latter returned as a mutable list.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.DelayedClientCharter

interface CharterTotalDelayedByClientFragmentPresenterInterface {

    suspend fun getChartersByClientIdAsync(clientId: String): List<Charter>
    suspend fun getClientListWithDelayedCharters(): MutableList<DelayedClientCharter>
}
