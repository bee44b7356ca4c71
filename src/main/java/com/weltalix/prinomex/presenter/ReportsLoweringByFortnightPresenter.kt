/*
 * Builds fortnight lowering reports. It loads every charter, keeps those with a balance of exactly
 * zero, splits them by the day of their expiring date, and pairs each matching client with the sum
 * of those charters' values. The two fortnight methods differ only in the day test, and each call
 * reloads all charters.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.ClientAndLoweredCharter
import com.weltalix.prinomex.model.repository.CharterRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ReportsLoweringByFortnightPresenterInterface
import com.weltalix.prinomex.utils.DateUtils

class ReportsLoweringByFortnightPresenter(
    private val charterRepository: CharterRepository,
    private val clientRepository: ClientRepository,
) : ReportsLoweringByFortnightPresenterInterface {
    override suspend fun getLoweredClientChartersAtFirstFortnight(): List<ClientAndLoweredCharter> {
        val charters = charterRepository.listAsync()

        // A charter expiring on day 15 falls in the first fortnight and one on day 16 in the
        // second, because the other method tests >= 16. So each zero-balance charter appears in
        // exactly one of the two reports.
        val chartersInFirstFortnight = charters.filter {
            (it.charterBalance == 0.0) && (DateUtils.getDayOfDateString(it.expiringDate) < 16)
        }

        val clientIds = chartersInFirstFortnight.map { it.clientId }
        // Only clients holding at least one matching charter are kept, so a client with nothing
        // lowered in this half of the month gets no entry.
        val clients = clientRepository.listClientsWithChartersAsync()
            .filter { clientIds.contains(it.clientId) }

        // For example, matching charters worth 100.0 and 50.0 for one client give that client a
        // single entry of 150.0.
        return clients.map { client ->
            ClientAndLoweredCharter(
                client, chartersInFirstFortnight.filter { it.clientId == client.clientId }
                    .sumOf { it.charterValue }
            )
        }
    }

    override suspend fun getLoweredClientChartersAtSecondFortnight(): List<ClientAndLoweredCharter> {
        val charters = charterRepository.listAsync()

        val chartersInSecondFortnight = charters.filter {
            (it.charterBalance == 0.0) && (DateUtils.getDayOfDateString(it.expiringDate) >= 16)
        }

        val clientIds = chartersInSecondFortnight.map { it.clientId }
        val clients = clientRepository.listClientsWithChartersAsync()
            .filter { clientIds.contains(it.clientId) }

        return clients.map { client ->
            ClientAndLoweredCharter(
                client, chartersInSecondFortnight.filter { it.clientId == client.clientId }
                    .sumOf { it.charterValue }
            )
        }
    }

    override suspend fun getClientCharters(clientId: String): List<Charter> {
        return charterRepository.getByClientId(clientId)
    }

}
