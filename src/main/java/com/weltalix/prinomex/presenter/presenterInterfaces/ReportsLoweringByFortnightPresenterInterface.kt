/*
 * Declares suspending queries for the lowering report. It returns lowered client charters for the
 * first and the second fortnight, and one client's charters by id.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.ClientAndLoweredCharter

interface ReportsLoweringByFortnightPresenterInterface {

    suspend fun getLoweredClientChartersAtFirstFortnight(): MutableList<ClientAndLoweredCharter>

    suspend fun getLoweredClientChartersAtSecondFortnight() : MutableList<ClientAndLoweredCharter>

    suspend fun getClientCharters(clientId: String): MutableList<Charter>
}
