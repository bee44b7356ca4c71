/*
 * Makes the given client the only selected one: it caches it in GlobalValueUtils, then persists
 * the selected flag and the client id through the two repositories.
 */
package com.weltalix.prinomex.domain.usecase.client

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository

class SelectClientUseCase(
    private val clientRepository: ClientRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun execute(newClient: Client) = updateSelectedClient(newClient)

    private suspend fun updateSelectedClient(client: Client) {
        globalValueUtils.client = client
        // Clearing every flag before the update below leaves only this client selected; in the
        // other order its new flag would be cleared.
        clientRepository.unselectAllAsync()
        client.selected = true
        clientRepository.updateAsync(client)
        globalValueRepository.updateSelectClientAsync(client.clientId)
    }
}
