/*
 * Builds the client list that the client selection screen shows and filters it for searching.
 * Callers load clients and user-client links through the suspend repository calls, narrow the
 * clients to those the logged user may sell to in the current subsidiary, and trim the per-client
 * data to that same set. searchClientAsync then applies, in order, the status filter, the
 * billing-window sub-filter, a filter on the query's digits and a text search over that narrowed
 * list. refreshCompany fills globalValueUtils.subsidiaryId from the stored global value when it is
 * blank. The class keeps no state of its own besides its injected collaborators.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientData
import com.weltalix.prinomex.domain.model.UserClient
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundInGlobalValueException
import com.weltalix.prinomex.sealedClasses.ClientSituation
import com.weltalix.prinomex.sealedClasses.TypeFilterClient
import com.weltalix.prinomex.sealedClasses.TypeSubFilterClient
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import java.util.regex.Pattern

class ClientSelectionFragmentPresenter(
    private val repository: ClientRepository,
    private val userClientRepository: UserClientRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val globalValueRepository: GlobalValueRepository,

    ) {

    /**
     * Each step narrows the previous step's result, so the full query must still match after the
     * digit filter. For example, "ab12" first keeps clients whose id or CNPJ contains "12", and
     * then requires "ab12" in one of the text fields. The method is not suspending and runs on the
     * caller's thread.
     */
    fun searchClientAsync(
        typeFilterClient: TypeFilterClient,
        typeSubFilterClient: TypeSubFilterClient,
        query: String,
        clientListCanSellInCurrentCompany: List<Client>,
        clientDataList: List<ClientData>
    ): List<Client> {
        var clientList = clientListCanSellInCurrentCompany
        clientList =
            getClientsByEnableOrAlreadyOrBlocked(
                clientList,
                clientDataList,
                typeFilterClient
            )
        var clientList2 = getClientWithFortnightList(
            clientList,
            clientDataList,
            typeSubFilterClient
        )

        // Narrow down by the numeric part of the query (client id or CNPJ); a query without digits leaves the list as is
        try {
            // Only the first run of digits is used: "ab12cd34" filters by "12". When the query has
            // no digits, find() fails and group(0) throws IllegalStateException inside the filter,
            // which the empty catch absorbs. That leaves clientList2 as it was.
            val pattern: Pattern = Pattern.compile("([0-9]+)")
            val matcher = pattern.matcher(query)
            matcher.find()
            if (matcher.groupCount() != 0) {
                clientList2 = clientList2.filter {
                    it.clientId.contains(matcher.group(0)!!, true)
                            || it.cnpj.contains(matcher.group(0)!!, true)
                            || it.cnpj.applyCnpjMask().contains(matcher.group(0)!!, true)
                }
            }
        } catch (e: IllegalStateException) {
        }

        val searchList =
            searchClientList(clientList2, query)

        // Duplicate clients with the same clientId collapse to their first occurrence.
        return searchList.distinctBy { it.clientId }
    }

    /**
     * TypeFilterClient values other than Enable, Disable and Already return the list unchanged.
     */
    private fun getClientsByEnableOrAlreadyOrBlocked(
        clientList: List<Client>,
        clientDataList: List<ClientData>,
        typeFilterClient: TypeFilterClient
    ): List<Client> {
        return when (typeFilterClient) {
            TypeFilterClient.Enable -> getEnableClientList(clientList, clientDataList)
            // Blocked clients are kept whether or not they have a ClientData entry.
            TypeFilterClient.Disable -> clientList.filter { it.situation == ClientSituation.Blocked.status }
            TypeFilterClient.Already -> getAlreadyClientList(clientList, clientDataList)
            else -> clientList
        }
    }

    /**
     * A client is kept only if it is Active and has a ClientData entry without an order today.
     * Clients with no ClientData entry at all are dropped, and an empty data list gives an empty
     * result. The order of clientList is preserved.
     */
    private fun getEnableClientList(
        clientList: List<Client>,
        clientDataList: List<ClientData>
    ): List<Client> {
        val enableClientList = ArrayList<Client>()
        val clientDataNotBuyTodayList =
            clientDataList.filterNot { it.clientHasOrderToday }
        if (clientDataNotBuyTodayList.isNotEmpty()) {
            clientList.forEach { client ->
                clientDataNotBuyTodayList.firstOrNull {
                    it.client.clientId == client.clientId && client.situation == ClientSituation.Active.status
                }?.let {
                    enableClientList.add(client)
                }
            }
        }

        return enableClientList
    }

    /**
     * Keeps clients that have a ClientData entry with an order today, whatever their situation.
     * The order of clientList is preserved.
     */
    private fun getAlreadyClientList(
        clientList: List<Client>,
        clientDataList: List<ClientData>
    ): List<Client> {

        val alreadyClientList = ArrayList<Client>()
        val clientDataBuyTodayList = clientDataList.filter { it.clientHasOrderToday }
        if (clientDataBuyTodayList.isNotEmpty()) {
            clientList.forEach { client ->
                clientDataBuyTodayList.firstOrNull {
                    it.client.clientId == client.clientId
                }?.let {
                    alreadyClientList.add(client)
                }
            }
        }

        return alreadyClientList
    }

    /**
     * Case-insensitive substring match on name, id and CNPJ, both raw and masked, so "12.345" can
     * match a raw CNPJ through its masked form. An empty search keeps every client.
     */
    private fun searchClientList(clientList: List<Client>, search: String): List<Client> {
        return clientList.filter {
            it.businessName.contains(search, true)
                    || it.fantasyName.contains(search, true)
                    || it.clientId.contains(search, true)
                    || it.cnpj.contains(search, true)
                    || it.cnpj.applyCnpjMask().contains(search, true)
        }
    }

    /**
     * Any sub-filter other than the 15-day and 30-day billing windows returns the list unchanged.
     */
    private fun getClientWithFortnightList(
        clientList: List<Client>,
        clientDataList: List<ClientData>,
        typeFilterFortnight: TypeSubFilterClient
    ): List<Client> {
        return when (typeFilterFortnight) {
            TypeSubFilterClient.HasBilledOrderInLast15Days -> {
                val filteredClientDataList =
                    clientDataList.filter { it.clientHasBilledOrdersInTheLast15Days }
                filteredFortnightClientList(clientList, filteredClientDataList)
            }
            TypeSubFilterClient.HasBilledOrderInLast30Days -> {
                val filteredClientDataList =
                    clientDataList.filter { it.clientHasBilledOrdersInTheLast30Days }
                filteredFortnightClientList(clientList, filteredClientDataList)
            }
            else -> clientList
        }
    }

    /**
     * Keeps each client that has a matching entry in the already-filtered data list. If no client
     * billed within the window, the result is empty rather than the full list.
     */
    private fun filteredFortnightClientList(
        clientList: List<Client>,
        clientDataList: List<ClientData>
    ): List<Client> {
        val fortnightFilteredList = ArrayList<Client>()
        if (clientDataList.isNotEmpty()) {
            clientList.forEach { client ->
                clientDataList.firstOrNull {
                    it.client.clientId == client.clientId
                }?.let {
                    fortnightFilteredList.add(client)
                }
            }
        }

        return fortnightFilteredList
    }

    suspend fun loadClientListAsync(): List<Client> {
        return repository.listAsync()
    }

    suspend fun getAllUserClient(): List<UserClient> {
        return userClientRepository.getAllAsync()
    }

    /**
     * When no user is logged in, every client is returned without the company filter.
     */
    fun getFilteredClientListThatCanSellInCurrentCompany(
        clientList: List<Client>,
        userClientList: List<UserClient>
    ): List<Client> {
        return if (LoggedUser.currentUserId.isNotNullOrNotEmptyOrNotBlank()) {
            val userClientListOnlyInCurrentCompany =
                getUserClientListOnlyInCurrentCompany(userClientList)
            getClientListOnlyInCurrentCompany(
                clientList,
                userClientListOnlyInCurrentCompany
            )
        } else clientList
    }

    private fun getUserClientListOnlyInCurrentCompany(
        userClientList: List<UserClient>
    ): List<UserClient> {

        // A link counts only when both the subsidiary and the user match. Links for the same user
        // in other subsidiaries are ignored.
        return userClientList.filter {
            it.subsidiaryId == globalValueUtils.safeSubsidiaryId &&
                    it.userId == LoggedUser.currentUserId
        }
    }

    private fun getClientListOnlyInCurrentCompany(
        clientList: List<Client>,
        userClientListOnlyInCurrentCompany: List<UserClient>
    ): List<Client> {
        val clientListCanSellInCurrentCompany = ArrayList<Client>()
        clientList.forEach { client ->
            userClientListOnlyInCurrentCompany.firstOrNull {
                it.clientId == client.clientId
            }?.let {
                clientListCanSellInCurrentCompany.add(client)
            }
        }

        // distinct() removes repeated clients according to Client's equality, keeping the first
        // one.
        return clientListCanSellInCurrentCompany.distinct()
    }

    /**
     * Keeps ClientData entries whose client id appears in clientList, in clientDataList order.
     * Repeated entries in clientDataList are all kept.
     */
    fun getFilteredClientDataListByClientsThatCanSell(
        clientList: List<Client>,
        clientDataList: List<ClientData>
    ): List<ClientData> {

        val filteredClientData = ArrayList<ClientData>()
        clientDataList.forEach { clientData ->
            clientList.firstOrNull {
                it.clientId == clientData.client.clientId
            }?.let {
                filteredClientData.add(clientData)
            }
        }

        return filteredClientData
    }

    suspend fun getClientIdListWithItemsAtCart(): List<String> {
        return repository.getClientIdListWithItemsAtCart()
    }

    /**
     * A subsidiary id that is already set wins, so the stored value is read only when it is blank.
     * If no global value is stored, or it has no selectedCompany,
     * SubsidiaryIdNotFoundInGlobalValueException is thrown and the id stays blank.
     */
    suspend fun refreshCompany() {
        if (!globalValueUtils.subsidiaryId.isNullOrEmptyOrBlank())
            return

        globalValueRepository.getFirstNullableAsync()
            ?.selectedCompany?.let {
                globalValueUtils.subsidiaryId = it
            } ?: throw SubsidiaryIdNotFoundInGlobalValueException()
    }
}
