/*
 * Looks up one client by id through the client repository; the result stays nullable, so callers
 * must handle an id that matches no client.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ReportFortnightsDayFilteredPresenterInterface

class ReportFortnightsDayFilteredPresenter(private val clientRepository: ClientRepository): ReportFortnightsDayFilteredPresenterInterface {


    override suspend fun getClientAsync(clientId: String): Client? {
        return clientRepository.getByIdAsync(clientId)
    }
}
