/*
 * Narrows a client list for a selection screen and supports it with loaders for clients,
 * user-client links, cart client ids and the current subsidiary. A search runs the clients through
 * four filters in a fixed order: status filter, billed-order window filter, numeric id/CNPJ
 * filter, then free-text filter. Each filter feeds its result into the next, so a client must pass
 * all of them. The status and window filters match clients to ClientData by clientId. The input
 * list is expected to be pre-narrowed by getFilteredClientListThatCanSellInCurrentCompany. That
 * method reads the subsidiary id from globalValueUtils, which refreshCompany fills in when it is
 * blank.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.ClientSituation
import com.weltalix.prinomex.enums.TypeFilterClient
import com.weltalix.prinomex.enums.TypeSubFilterClient
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundInGlobalValueException
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientData
import com.weltalix.prinomex.model.UserClient
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.UserClientRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ClientSelectionFragmentPresenterInterface
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.LoggedUser
import java.util.regex.Pattern

class ClientSelectionFragmentPresenter(
    private val repository: ClientRepository,
    private val userClientRepository: UserClientRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val globalValueRepository: GlobalValueRepository
) : ClientSelectionFragmentPresenterInterface {
    /**
     * Returns the clients that pass every filter, keeping the input order, with duplicate
     * clientIds collapsed to their first occurrence.
     */
    override fun searchClientAsync(
        typeFilterClient: TypeFilterClient,
        typeSubFilterClient: TypeSubFilterClient,
        query: String,
        clientListCanSellInCurrentCompany: List<Client>,
        clientDataList: List<ClientData>
    ): List<Client> {
        var clientList =
            getClientsByEnableOrAlreadyOrBlocked(
                clientList = clientListCanSellInCurrentCompany,
                clientDataList = clientDataList,
                typeFilterClient = typeFilterClient
            )
        clientList = getClientWithFortnightList(
            clientList = clientList,
            clientDataList = clientDataList,
            typeFilterFortnight = typeSubFilterClient
        )
        // Narrows by the numeric part of the query (id or CNPJ); a query without digits leaves the list unchanged
        try {
            // Only the first run of digits is used: for "loja 0012 sp" the match is "0012".
            Pattern.compile("([0-9]+)").matcher(query).run {
                this.find()
                // groupCount() counts the capturing groups in the pattern, so it is 1 whether or
                // not find() matched. When nothing matched, group(0) throws IllegalStateException,
                // which is caught below.
                if (this.groupCount() != 0) {
                    // The digit match is compared against the raw CNPJ and against its masked
                    // form, so a query digit run can hit either representation.
                    clientList = clientList.filter { client ->
                        client.clientId.contains(
                            this.group(0)!!,
                            true
                        ) || client.cnpj.contains(
                            this.group(0)!!,
                            true
                        ) || applyCnpjMask(client.cnpj).contains(
                            this.group(0)!!,
                            true
                        )
                    }
                }
            }

        } catch (ignored: IllegalStateException) {
        }
        // This runs after the digit filter with the whole query. A client kept above must also
        // contain the entire query text in one field.
        clientList = searchClientList(clientList = clientList, search = query)
        return clientList.distinctBy { it.clientId }
    }

    /**
     * Filter types other than ENABLE, ALREADY and DISABLE return the list unchanged.
     */
    private fun getClientsByEnableOrAlreadyOrBlocked(
        clientList: List<Client>,
        clientDataList: List<ClientData>,
        typeFilterClient: TypeFilterClient
    ): List<Client> {
        var list = clientList
        when (typeFilterClient) {
            TypeFilterClient.ENABLE -> list =
                getEnableClientList(clientList = clientList, clientDataList = clientDataList)

            TypeFilterClient.ALREADY -> list =
                getAlreadyClientList(clientList = clientList, clientDataList = clientDataList)

            TypeFilterClient.DISABLE -> list =
                clientList.filter {
                    it.situation == ClientSituation.BLOCKED.status
                }

            else -> {}
        }
        return list
    }

    /**
     * Keeps ACTIVE clients whose ClientData reports no order today. Clients with no matching
     * ClientData are dropped, and an empty ClientData list gives an empty result rather than the
     * full list.
     */
    private fun getEnableClientList(
        clientList: List<Client>,
        clientDataList: List<ClientData>
    ): List<Client> {
        val list = mutableListOf<Client>()
        clientDataList
            .filter { !it.clientHasOrderToday }
            .run {
                if (this.isNotEmpty()) {
                    clientList.forEach { client ->
                        this.firstOrNull { clientData ->
                            clientData.client.clientId == client.clientId
                        }?.also {
                            if (client.situation == ClientSituation.ACTIVE.status)
                                list.add(client)
                        }
                    }
                }
            }
        return list
    }

    /**
     * Same matching as getEnableClientList, but for clients with an order today and without the
     * situation check. Clients lacking ClientData are excluded.
     */
    private fun getAlreadyClientList(
        clientList: List<Client>,
        clientDataList: List<ClientData>
    ): List<Client> {
        val list = mutableListOf<Client>()
        clientDataList
            .filter { it.clientHasOrderToday }
            .run {
                if (this.isNotEmpty()) {
                    clientList.forEach { client ->
                        this.firstOrNull { clientData ->
                            clientData.client.clientId == client.clientId
                        }?.also {
                            list.add(client)
                        }
                    }
                }
            }
        return list
    }

    /**
     * The match is a case-insensitive substring test across name, id and CNPJ fields. An empty
     * search string is contained in every string and keeps all clients.
     */
    private fun searchClientList(clientList: List<Client>, search: String): List<Client> {
        return clientList.filter {
            it.businessName.contains(search, true) ||
                    it.fantasyName.contains(search, true) ||
                    it.clientId.contains(search, true) ||
                    it.cnpj.contains(search, true) ||
                    applyCnpjMask(it.cnpj).contains(search, true)
        }
    }

    /**
     * Only the 15-day and 30-day sub-filters narrow the list; any other sub-filter passes it
     * through.
     */
    private fun getClientWithFortnightList(
        clientList: List<Client>,
        clientDataList: List<ClientData>,
        typeFilterFortnight: TypeSubFilterClient
    ): List<Client> {
        var list = clientList
        when (typeFilterFortnight) {
            TypeSubFilterClient.HAS_BILLED_ORDER_IN_LAST_15_DAYS -> {
                clientDataList.filter { it.clientHasBilledOrdersInTheLast15Days }.run {
                    list = filteredFortnightClientList(
                        clientList,
                        this
                    )
                }
            }
            TypeSubFilterClient.HAS_BILLED_ORDER_IN_LAST_30_DAYS -> {
                clientDataList.filter { it.clientHasBilledOrdersInTheLast30Days }.run {
                    list = filteredFortnightClientList(
                        clientList,
                        this
                    )
                }
            }
            else -> {}
        }
        return list
    }

    /**
     * Keeps the clients that have an entry in the already-filtered ClientData list, in clientList
     * order. An empty ClientData list yields no clients.
     */
    private fun filteredFortnightClientList(
        clientList: List<Client>,
        clientDataList: List<ClientData>,
    ): List<Client> {
        val list = mutableListOf<Client>()
        if (clientDataList.isNotEmpty()) {
            clientList.forEach { client ->
                clientDataList.firstOrNull { clientData ->
                    clientData.client.clientId == client.clientId
                }?.also {
                    list.add(client)
                }
            }
        }
        return list
    }

    override suspend fun loadClientListAsync(): List<Client> {
        return repository.listAsync()
    }

    suspend fun getAllUserClient(): List<UserClient> {
        return userClientRepository.getAllAsync()
    }

    /**
     * With no logged-in user id the whole list is returned. Otherwise only clients linked to that
     * user in the current subsidiary are kept.
     */
    fun getFilteredClientListThatCanSellInCurrentCompany(
        clientList: List<Client>,
        userClientList: List<UserClient>
    ): List<Client> {
        return if (isNotNullOrNotEmptyOrNotBlank(LoggedUser.currentUserId))
            getClientListOnlyInCurrentCompany(
                clientList = clientList,
                userClientListOnlyInCurrentCompany = getUserClientListOnlyInCurrentCompany(userClientList)
            )
        else clientList
    }

    private fun getUserClientListOnlyInCurrentCompany(userClientList: List<UserClient>): List<UserClient> =
        userClientList
            .filter {
                // getSafeSubsidiaryId() is called once per UserClient, so refreshCompany should
                // have run before this.
                it.subsidiaryId == globalValueUtils.getSafeSubsidiaryId() &&
                        it.userId == LoggedUser.currentUserId
            }

    private fun getClientListOnlyInCurrentCompany(
        clientList: List<Client>,
        userClientListOnlyInCurrentCompany: List<UserClient>,
    ): List<Client> {
        val list = mutableListOf<Client>()
        // The result follows clientList order. A client matching several UserClient rows is added
        // only once per appearance in clientList.
        clientList.forEach { client ->
            userClientListOnlyInCurrentCompany.firstOrNull { userClient ->
                userClient.clientId == client.clientId
            }?.also {
                list.add(client)
            }
        }
        // distinct() relies on Client equality, unlike the clientId-based distinctBy used in
        // searchClientAsync.
        return list.distinct()
    }

    /**
     * Keeps the ClientData entries whose client appears in clientList, in clientDataList order.
     * This restricts the ClientData list to the clients that can be sold to.
     */
    fun getFilteredClientDataListByClientsThatCanSell(
        clientList: List<Client>,
        clientDataList: List<ClientData>
    ): List<ClientData> {
        val list = mutableListOf<ClientData>()
        clientDataList.forEach { clientData ->
            clientList.firstOrNull { client ->
                client.clientId == clientData.client.clientId
            }?.also {
                list.add(clientData)
            }
        }
        return list
    }

    suspend fun getClientIdListWithItemsAtCart(): List<String?> =
        repository.getClientIdListWithItemsAtCart()

    /**
     * Loads the subsidiary id only when it is blank, and leaves an already-set value untouched.
     */
    suspend fun refreshCompany() {
        if (globalValueUtils.subsidiaryId.isNullOrEmptyOrBlank().not()) {
            return
        }
        // The exception is thrown both when no global value row exists and when its
        // selectedCompany is null.
        val value = globalValueRepository.getFirstNullableAsync()
            ?: throw SubsidiaryIdNotFoundInGlobalValueException()
        val selectedCompany = value.selectedCompany ?: throw SubsidiaryIdNotFoundInGlobalValueException()
        globalValueUtils.subsidiaryId = selectedCompany
    }

}
