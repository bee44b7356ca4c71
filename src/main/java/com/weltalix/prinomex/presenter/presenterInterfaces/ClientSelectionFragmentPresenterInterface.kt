/*
 * Declares how the client selection presenter loads the client list and filters clients by filter
 * type, sub-filter and query.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.enums.TypeFilterClient
import com.weltalix.prinomex.enums.TypeSubFilterClient
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientData

interface ClientSelectionFragmentPresenterInterface {
    suspend fun loadClientListAsync(): List<Client>
    /**
     * A plain function despite the Async suffix, it receives both the client list and the client
     * data list as arguments.
     */
    fun searchClientAsync(
        typeFilterClient: TypeFilterClient,
        typeSubFilterClient: TypeSubFilterClient,
        query: String,
        clientListCanSellInCurrentCompany: List<Client>,
        clientDataList: List<ClientData>
    ): List<Client>
}
