package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.UserClient
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCase
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundInGlobalValueException
import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation
import com.weltalix.prinomex.sealedClasses.ClientSituation
import com.weltalix.prinomex.sealedClasses.TypeFilterClient
import com.weltalix.prinomex.sealedClasses.TypeSubFilterClient
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import java.util.regex.Pattern

/**
 * Handles logic for [ClientSelectionFragment]
 *
 * @param repository [ClientRepository]
 * @param userClientRepository [UserClientRepository]
 * @param globalValueUtils [GlobalValueUtils]
 * @param globalValueRepository [GlobalValueRepository]
 */
class ClientSelectionPresenter(
        private val repository: ClientRepository,
        private val userClientRepository: UserClientRepository,
        private val globalValueUtils: GlobalValueUtils,
        private val globalValueRepository: GlobalValueRepository,
        private val loadClientPresentationUseCase: LoadClientPresentationUseCase
) {

    /**
     * Handles all filters and search queries
     *
     * @param typeFilterClient [TypeFilterClient]
     * @param typeSubFilterClient [TypeSubFilterClient]
     * @param query [String]
     * @param clientListCanSellInCurrentCompany [List]<[Client]>
     * @param clientPresentationList [List]<[ClientPresentation]>
     *
     * @return [List]<[Client]>
     */
    fun searchClientAsync(
            typeFilterClient: TypeFilterClient,
            typeSubFilterClient: TypeSubFilterClient,
            query: String,
            clientListCanSellInCurrentCompany: List<Client>,
            clientPresentationList: List<ClientPresentation>
    ): List<Client> {

        // Filters run in this order: situation and today's orders, then billed-order period, then
        // the digit run, then the full text. Each step only narrows the list left by the one
        // before.
        val clientListFilteredByTypeFilterClient = getClientsByEnableOrAlreadyOrBlocked(
                clientListCanSellInCurrentCompany, clientPresentationList, typeFilterClient
        )

        val clientListFilteredByTypeFilterFortnight = getClientWithFortnightList(
                clientListFilteredByTypeFilterClient, clientPresentationList, typeSubFilterClient
        )

        // Without a number in the query, matcher.group(0) throws and the list stays unfiltered
        val clientListFilteredByTypeFilterFortnightAndNumberQuery = try {
            // Only the first run of digits in the query is used, so "12 34" matches on "12" alone.
            // Group 0 is the whole match, which here equals the single capturing group.
            val pattern = Pattern.compile("([0-9]+)")
            val matcher = pattern.matcher(query)
            // The result of find() is ignored: groupCount() comes from the pattern, not the match,
            // so it is always 1 and the branch below is always taken. When no digits were found,
            // matcher.group(0) throws IllegalStateException inside the filter, and the catch
            // returns the list unfiltered. With an empty list the lambda never runs, so nothing
            // throws and the empty list is returned.
            matcher.find()
            if (matcher.groupCount() != 0) {
                clientListFilteredByTypeFilterFortnight.filter {
                    val number = matcher.group(0)
                    // The masked CNPJ is checked as well, so a digit run typed from the formatted
                    // form still matches the raw value.
                    it.clientId.contains(number, ignoreCase = true) ||
                            it.cnpj.contains(number, ignoreCase = true) ||
                            it.cnpj.applyCnpjMask().contains(number, ignoreCase = true) ||
                            it.businessName.contains(query, ignoreCase = true) ||
                            it.fantasyName.contains(query, ignoreCase = true)

                }
            } else clientListFilteredByTypeFilterFortnight
        } catch (e: IllegalStateException) {
            clientListFilteredByTypeFilterFortnight
        }

        // The full query is applied again after the digit filter. A mixed query such as "Loja 12"
        // must pass both steps, so it keeps only clients whose names or ids also contain the whole
        // text "Loja 12".
        return searchClientList(clientListFilteredByTypeFilterFortnightAndNumberQuery, query).distinctBy {
            it.clientId
        }
    }

    /**
     * Filtere le liste de clienti in base a [TypeFilterClient.Disable],[TypeFilterClient.Already] o [TypeFilterClient.Enable]
     *
     * @param clientList [List]<[Client]>
     * @param typeFilterClient [TypeFilterClient]
     * @param clientPresentationList [List]<[ClientPresentation]>
     *
     * @return [List]<[Client]>
     */
    private fun getClientsByEnableOrAlreadyOrBlocked(
            clientList: List<Client>,
            clientPresentationList: List<ClientPresentation>,
            typeFilterClient: TypeFilterClient
    ): List<Client> =
            when (typeFilterClient) {
                TypeFilterClient.Enable -> getEnableClientList(clientList, clientPresentationList)
                TypeFilterClient.Disable -> clientList.filter { it.situation == ClientSituation.Blocked.status }
                TypeFilterClient.Already -> getAlreadyClientList(clientList, clientPresentationList)
                else -> clientList
            }

    /**
     * Genera la lista di clienti da mostrare con [TypeFilterClient.Enable],
     * includendo solo i clienti attivi che non hanno ordini per la data di oggi
     *
     * @param clientList [List]<[Client]>
     *
     * @return [List]<[Client]>
     */
    private fun getEnableClientList(
            clientList: List<Client>,
            clientPresentationList: List<ClientPresentation>
    ): List<Client> {

        val listOfClientDataEnabledForBuy: MutableList<Client> = mutableListOf()

        val clientPresentationNotBuyTodayList = clientPresentationList.filter {
            !it.clientData.clientHasOrderToday
        }

        // With no presentation entries the result is empty, not the input list. A client without a
        // matching presentation is never "enabled".
        if (clientPresentationNotBuyTodayList.isNotEmpty()) {

            clientList.forEach { client ->
                val clientPresentation = clientPresentationNotBuyTodayList.firstOrNull {
                    it.clientData.client.clientId == client.clientId
                }
                // A client must both have no order today and be in the active situation. Blocked
                // clients show only under the Disable filter.
                if (clientPresentation != null && client.situation == ClientSituation.Active.status) {
                    listOfClientDataEnabledForBuy.add(client)
                }
            }

        }

        return listOfClientDataEnabledForBuy
    }

    /**
     * Genera la lista di clienti da mostrare con [TypeFilterClient.Already], ovvero clienti con
     * ordine gi√† presente per la data di oggi.
     *
     * @param clientList [List]<[Client]>
     *
     * @return [List]<[Client]>
     */
    private fun getAlreadyClientList(
            clientList: List<Client>,
            clientPresentationList: List<ClientPresentation>
    ): List<Client> {

        val listOfClientDataBuyToday: MutableList<Client> = mutableListOf()

        val clientDataBuyTodayList = clientPresentationList.filter {
            it.clientData.clientHasOrderToday
        }

        // An empty presentation list gives an empty result here too. Clients are kept in
        // clientList order, without their presentation.
        if (clientDataBuyTodayList.isNotEmpty()) {

            clientList.forEach { client ->
                val clientData = clientDataBuyTodayList.firstOrNull {
                    it.clientData.client.clientId == client.clientId
                }
                if (clientData != null) {
                    listOfClientDataBuyToday.add(client)
                }
            }

        }

        return listOfClientDataBuyToday

    }

    /**
     * Cerca una lista di clienti in base alla query di input
     *
     * @param clientList [List]<[Client]>
     * @param search [String] query di ricerca
     *
     * @return Lista di [Client] che contiene le query di ricerca nel id, business/fantasy name, CNPJ
     */
    private fun searchClientList(clientList: List<Client>, search: String): List<Client> =
            clientList.filter {
                // Matching is a case-insensitive substring test on every field. An empty search
                // matches every client.
                it.businessName.contains(search, ignoreCase = true) ||
                        it.fantasyName.contains(search, ignoreCase = true) ||
                        it.clientId.contains(search, ignoreCase = true) ||
                        it.cnpj.contains(search, ignoreCase = true) ||
                        it.cnpj.applyCnpjMask().contains(search, ignoreCase = true)
            }

    /**
     * Filtere i clienti in base alla quindicina.
     *
     * @param clientList [List]<[Client]>
     * @param typeFilterFortnight [TypeSubFilterClient]
     * @param clientPresentationList [List]<[ClientPresentation]>
     *
     * @return [List]<[Client]>
     */
    private fun getClientWithFortnightList(
            clientList: List<Client>,
            clientPresentationList: List<ClientPresentation>,
            typeFilterFortnight: TypeSubFilterClient
    ): List<Client> =
            when (typeFilterFortnight) {
                TypeSubFilterClient.HasBilledOrderInLast15Days -> {
                    // The 15-day and 30-day flags are separate fields, so a client is not assumed
                    // to be in the 30-day set just because it is in the 15-day set.
                    val firsFortnightClientList = clientPresentationList.filter {
                        it.clientData.clientHasBilledOrdersInTheLast15Days
                    }
                    filteredFortnightClientList(clientList, firsFortnightClientList)
                }
                TypeSubFilterClient.HasBilledOrderInLast30Days -> {
                    val secondFortnightClientList = clientPresentationList.filter {
                        it.clientData.clientHasBilledOrdersInTheLast30Days
                    }
                    filteredFortnightClientList(clientList, secondFortnightClientList)
                }
                else -> clientList
            }

    /**
     * Filtra i clienti che hanno ordini billed nelle quindicine
     *
     * @param clientList [List]<[Client]>
     * @param clientPresentationList [List]<[ClientPresentation]>
     *
     * @return [List]<[Client]>
     */
    private fun filteredFortnightClientList(
            clientList: List<Client>,
            clientPresentationList: List<ClientPresentation>
    ): List<Client> {
        val fortnightFilteredList = mutableListOf<Client>()
        // Only clients whose id appears in the presentation list are kept. Cost is clients ×
        // presentations because of the linear firstOrNull scan.
        if (clientPresentationList.isNotEmpty()) {

            clientList.forEach { client ->
                val clientPresentation = clientPresentationList.firstOrNull {
                    it.clientData.client.clientId == client.clientId
                }
                if (clientPresentation != null) {
                    fortnightFilteredList.add(client)
                }
            }
        }
        return fortnightFilteredList
    }

    /**
     * Ottiene tutti i [Client] dal database
     *
     * @return [List]<[Client]>
     */
    suspend fun loadClientListAsync(): List<Client> = repository.listAsync()

    /**
     * Ottiene tutti i [UserClient] dal database
     *
     * @return [List]<[UserClient]>
     */
    suspend fun getAllUserClient() = userClientRepository.getAllAsync()


    /**
     * Ottiene la lista di [Client] relativi alla company
     * salvata in [globalValueUtils.subsidiaryId]
     *
     * @param clientList [List]<[Client]>
     * @param userClientList [List]<[UserClient]>
     *
     * @return [List]<[Client]>
     */
    fun getFilteredClientListThatCanSellInCurrentCompany(
            clientList: List<Client>,
            userClientList: List<UserClient>
    ): List<Client> {
        // With no logged-in user id, no company filtering happens and every client is returned.
        return if (LoggedUser.currentUserId.isNotNullOrNotEmptyOrNotBlank()) {
            val userClientListOnlyInCurrentCompany = getUserClientListOnlyInCurrentCompany(userClientList)
            getClientListOnlyInCurrentCompany(clientList, userClientListOnlyInCurrentCompany)
        } else clientList
    }

    /**
     * Filtra la lista di [UserClient] utilizzando come criterio la company salvata in
     * [globalValueUtils.subsidiaryId]
     *
     * @param userClientList [List]<[UserClient]>
     *
     * @return [List]<[UserClient]>
     */
    private fun getUserClientListOnlyInCurrentCompany(userClientList: List<UserClient>): List<UserClient> =
            userClientList.filter { userClient ->
                userClient.subsidiaryId == globalValueUtils.safeSubsidiaryId
                        &&
                        userClient.userId == LoggedUser.currentUserId
            }

    /**
     * Restituisce i [Client] presenti in [userClientListOnlyInCurrentCompany], senza duplicati
     *
     * @param clientList [List]<[Client]>
     * @param userClientListOnlyInCurrentCompany [List]<[UserClient]>
     *
     * @return [List]<[Client]>
     */
    private fun getClientListOnlyInCurrentCompany(
            clientList: List<Client>,
            userClientListOnlyInCurrentCompany: List<UserClient>
    ): List<Client> {

        val clientListCanSellInCurrentCompany = mutableListOf<Client>()

        clientList.forEach { client ->
            userClientListOnlyInCurrentCompany.firstOrNull { it.clientId == client.clientId }?.let {
                clientListCanSellInCurrentCompany.add(client)
            }
        }

        // distinct() relies on Client equality, so two clients with the same id but different
        // fields both stay. searchClientAsync later collapses results by clientId only.
        return clientListCanSellInCurrentCompany.distinct()
    }

    /**
     * Restituisce le [ClientPresentation] dei clienti presenti in [clientList]
     *
     * @param clientList [List]<[Client]>
     * @param clientPresentationList [List]<[ClientPresentation]>
     *
     * @return [List]<[ClientPresentation]>
     */
    fun getFilteredClientPresentationListByClientsThatCanSell(
            clientList: List<Client>,
            clientPresentationList: List<ClientPresentation>
    ): List<ClientPresentation> {
        val filteredClientPresentation = mutableListOf<ClientPresentation>()
        // The result keeps presentation order and keeps duplicate presentations for the same
        // client id.
        clientPresentationList.forEach { clientPresentation ->
            clientList.firstOrNull {
                it.clientId == clientPresentation.clientData.client.clientId
            }?.let {
                filteredClientPresentation.add(clientPresentation)
            }
        }
        return filteredClientPresentation
    }

    /**
     * Ottiene la lista degli id dei [Client] che hanno items nel carrello
     *
     * @return [List]<[String]>
     */
    suspend fun getClientIdListWithItemsAtCart(): List<String> =
            repository.getClientIdListWithItemsAtCart()

    /**
     * Assegna il valore di [selectedCompany]
     * salvata in [GlobalValue] a [globalValueUtils.subsidiaryId]
     *
     */
    suspend fun refreshCompany() {
        // The stored company is loaded only when none is set in memory, so an existing value is
        // never overwritten here. It throws if there is no stored global value or its
        // selectedCompany is null.
        if (globalValueUtils.subsidiaryId.isNullOrEmptyOrBlank()) {
            val globalValue = globalValueRepository.getFirstNullableAsync()
            globalValueUtils.subsidiaryId = globalValue?.selectedCompany
                ?: throw SubsidiaryIdNotFoundInGlobalValueException()
        }
    }

    /**
     * Load [List] of [ClientPresentation]
     *
     *  @param clientList List of client without any logic applied without any verify
     *  @return [List]<[ClientPresentation]>
     */
    suspend fun getClientPresentationList(clientList: List<Client>): List<ClientPresentation> =
            loadClientPresentationUseCase.executeAsync(
                    clientList,
                    hasAdditionalInformationVisibility = false
            )

}
