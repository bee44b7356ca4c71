/*
 * Gives the financial screen its data by delegating to charter and client repositories and to
 * charter use cases. Charter presentations for one client go through two use cases in sequence,
 * while the other charter lists and the client list come straight from the repositories. Every
 * call suspends, so callers need a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import com.weltalix.prinomex.business.corebusiness.CheckCharterStateBusiness
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.domain.repository.CharterRepository
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.domain.model.Client

class FinancialFragmentPresenter(
    private val charterRepository: CharterRepository,
    private val clientRepository: ClientRepositoryImpl,
    private val checkCharterStateBusiness: CheckCharterStateBusiness,
    private val loadCharterPresentationUseCase: LoadCharterPresentationUseCase,
    private val loadCharterDataUseCase: LoadCharterDataUseCase
) {

    /**
     * Charter data is loaded first, and the presentations are built from that data, not from the
     * raw charters.
     */
    suspend fun getChartersPresentation(clientId: String): List<CharterPresentation> =
        charterRepository.getAllByClientId(clientId).let { charterList ->

            val charterData = loadCharterDataUseCase.execute(charterList)
            // As the last expression in the let block, this use case's output is what the method
            // returns.
            loadCharterPresentationUseCase.execute(charterData)
        }

    suspend fun getListOfOpenChartersTheClients(): List<Charter> =
        charterRepository.getListOfOpenChartersTheClients()

    suspend fun getTheListOfLateLettersFromClients(): List<Charter> =
        charterRepository.getTheListOfLateLettersFromClients()

    suspend fun getListOfChartersDownloadedFromTheClients(): List<Charter> =
        charterRepository.getListOfChartersDownloadedFromTheClients()

    /**
     * The client source is the concrete ClientRepositoryImpl rather than an interface, so this
     * presenter is tied to that class.
     */
    suspend fun loadClientListAsync(): List<Client> = clientRepository.listClientsWithChartersAsync()
}
