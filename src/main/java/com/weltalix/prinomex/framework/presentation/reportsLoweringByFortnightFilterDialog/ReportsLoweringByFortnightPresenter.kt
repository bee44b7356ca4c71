/*
 * Builds per-client lowering reports for either half of the month, plus per-client charter
 * presentations. Charter client ids are used to fetch the matching clients. Each client is then
 * paired with the summed values of its paid and open charters in the chosen fortnight, and a use
 * case turns these pairs into report rows. The fortnight, paid and open checks are all delegated
 * to charterUtilityUseCase.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringByFortnightFilterDialog

import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadClientWithLoweringReportPresentationUseCase
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientAndLoweredCharter
import com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation

/**
 * Holds no state of its own; each call reads fresh data through the repositories and use cases
 * passed in.
 */
internal class ReportsLoweringByFortnightPresenter(
    private val charterRepository: CharterRepositoryImpl,
    private val clientRepository: ClientRepositoryImpl,
    private val loadClientWithLoweringReportPresentationUseCase: LoadClientWithLoweringReportPresentationUseCase,
    private val loadCharterPresentationUseCase: LoadCharterPresentationUseCase,
    private val loadCharterDataUseCase: LoadCharterDataUseCase,
    private val charterUtilityUseCase: CharterUtilityUseCase
)  {

    /**
     * Only charters in the given list count, such as the result of getAllCharters; a fetched
     * client with no first-fortnight charter gets both sums as zero.
     */
    suspend fun getLoweredClientChartersAtFirstFortnight(charters: List<Charter>): List<ClientWithLoweringReportPresentation> {
        // One id per charter is passed on, so a client with several charters appears several
        // times; getList decides how repeats are handled.
        val chartersClientsIds = charters.map { it.clientId }
        val clients = clientRepository.getList(chartersClientsIds)
        return loadClientWithLoweringReportPresentationUseCase.execute(getClientAndLoweredCharterByFirstFortnight(clients, charters))
    }

    suspend fun getAllCharters(): List<Charter> = charterRepository.listAsync()

    /**
     * Example: a client with first-fortnight charters worth 100 (paid) and 50 (open) and a
     * second-fortnight charter worth 70 yields ClientAndLoweredCharter(client, 100, 50); the 70 is
     * dropped by the fortnight filter.
     */
    private fun getClientAndLoweredCharterByFirstFortnight(clients: List<Client>, charters: List<Charter>): List<ClientAndLoweredCharter> {
       return clients.map{ client ->
            val chartersByFirstFortnight = filteredChartersByClientAndAtFirstFortnight(charters, client.clientId)
            ClientAndLoweredCharter(
                client,
                chartersByFirstFortnight.filter { it.clientId == client.clientId && charterUtilityUseCase.isCharterHasAlreadyBeenPaid(it) }.sumOf { it.charterValue },
                chartersByFirstFortnight.filter { it.clientId == client.clientId && charterUtilityUseCase.thisCharterIsOpen(it) }.sumOf { it.charterValue },
                )
        }
    }

    private fun filteredChartersByClientAndAtFirstFortnight(charters: List<Charter>, clientId: String): List<Charter> {
        // Scans the whole charter list once per client, so the work grows with clients times
        // charters.
        return  charters.filter { it.clientId == clientId && charterUtilityUseCase.thisCharterIsFromTheFirstFortnight(it)}
    }

    /**
     * Unlike the first-fortnight variant, this loads every charter from the repository instead of
     * taking a list.
     */
    suspend fun getLoweredClientChartersAtSecondFortnight(): List<ClientWithLoweringReportPresentation> {
        val charters = charterRepository.listAsync()
        val chartersClientsIds = charters.map { it.clientId }
        val clients = clientRepository.getList(chartersClientsIds)
        return loadClientWithLoweringReportPresentationUseCase.execute(getLoweredClientChartersAtSecondFortnight(clients, charters))
    }

    /**
     * Pairs each client with its summed paid and open second-fortnight values; the client match is
     * done by the filter below.
     */
    private fun getLoweredClientChartersAtSecondFortnight(clients: List<Client>, charters: List<Charter>): List<ClientAndLoweredCharter> {
        return clients.map{ client ->
            val chartersBySecondFortnight = filteredChartersByClientAndTheSecondFortnight(charters, client.clientId)
            ClientAndLoweredCharter(
                client,
                chartersBySecondFortnight.filter { charterUtilityUseCase.isCharterHasAlreadyBeenPaid(it) }.sumOf { it.charterValue },
                chartersBySecondFortnight.filter { charterUtilityUseCase.thisCharterIsOpen(it) }.sumOf { it.charterValue }
            )
        }
    }

    private fun filteredChartersByClientAndTheSecondFortnight(charters: List<Charter>, clientId: String): List<Charter>{
        return charters.filter {
            it.clientId == clientId && charterUtilityUseCase.thisCharterIsFromTheSecondFortnight(it)
        }
    }

    /**
     * Loads only this client's charters; the trailing lambda returns false for each charter before
     * the data becomes presentation items.
     */
    suspend fun getClientChartersPresentation(clientId: String): List<CharterPresentation> {
        val charters = charterRepository.getByClientId(clientId)
        val charterData = loadCharterDataUseCase.execute(charters){false}
        return loadCharterPresentationUseCase.execute(charterData)
    }
}
