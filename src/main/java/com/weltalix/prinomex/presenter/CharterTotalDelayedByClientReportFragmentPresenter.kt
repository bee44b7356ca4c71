/*
 * Backs a report of clients with delayed charters. The client list comes ready-made from the
 * client repository, and a chosen client's charters are looked up afterwards.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.DelayedClientCharter
import com.weltalix.prinomex.model.repository.CharterRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.CharterTotalDelayedByClientFragmentPresenterInterface

class CharterTotalDelayedByClientReportFragmentPresenter(
    private val clientRepository: ClientRepository,
    private val charterRepository: CharterRepository
) :
    CharterTotalDelayedByClientFragmentPresenterInterface {

    override suspend fun getClientListWithDelayedCharters(): List<DelayedClientCharter> {
        return clientRepository.getClientListWithDelayedCharters()
    }

    /**
     * Loads every charter and filters them in memory by exact clientId match, so an id with no
     * charters gives an empty list.
     */
    override suspend fun getChartersByClientIdAsync(clientId: String): List<Charter> =
        charterRepository.listAsync().filter {
            it.clientId == clientId
        }
}
