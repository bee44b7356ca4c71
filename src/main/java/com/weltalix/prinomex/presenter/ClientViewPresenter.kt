/*
 * Answers per-client questions for a client detail view by handing each one to a repository.
 * Purchase history and billed-order checks go to the order repository, and the open-order check
 * goes to the client repository. No state is kept between calls.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ClientViewPresenterInterface

class ClientViewPresenter(private val orderRepository: OrderRepository,
private val clientRepository: ClientRepository) :
    ClientViewPresenterInterface {

    override suspend fun getClientLastPurchaseDateAsync(clientId: String): String? {
        return orderRepository.getClientLastPurchaseDateAsync(clientId)
    }

    override suspend fun getClientLastPurchaseValueAsync(clientId: String): Double? {
        return orderRepository.getClientLastPurchaseValueAsync(clientId)
    }

    override suspend fun hasClientIdThatHasBilledOrderToday(clientId: String): Boolean {
        return orderRepository.hasClientIdThatHasBilledOrderToday(clientId)
    }

    override suspend fun getIsClientIdHasBilledOrderInLast15DaysAsync(clientId: String): Boolean {
        return orderRepository.getIsClientIdHasBilledOrderInLast15DaysAsync(clientId)
    }

    override suspend fun getIsClientIdHasBilledOrderInLast30DaysAsync(clientId: String): Boolean {
        return orderRepository.getIsClientIdHasBilledOrderInLast30DaysAsync(clientId)
    }

    override suspend fun clientHasOpenOrderAsync(clientId: String): Boolean {
        // Fetches the full set of client ids with open orders on every call, then tests
        // membership.
        return clientRepository.getClientsWithOpenOrderAsync().contains(clientId)
    }

}
