/*
 * Supplies the financial screen with every charter and with the clients that have charters, both
 * read directly from their repositories. It also decides whether a charter matches a chosen
 * filter. That check goes through the charter-state use case, so a match depends on the state it
 * computes and not on any field stored on the charter.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.repository.CharterRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.FinancialFragmentPresenterInterface
import com.weltalix.prinomex.usecases.CheckCharterStateUseCase

class FinancialFragmentPresenter
constructor(
    private val charterRepository: CharterRepository,
    private val clientRepository: ClientRepository,
    private val checkCharterStateUseCase: CheckCharterStateUseCase
) : FinancialFragmentPresenterInterface {

    override suspend fun loadChartersAsync(): List<Charter> = charterRepository.listAsync()

    override suspend fun loadClientListAsync(): List<Client> =
        clientRepository.listClientsWithChartersAsync()

    override fun charterAtSelectedFilter(
        charter: Charter,
        selectedFilter: String
    ): Boolean {
        val charterState =
            checkCharterStateUseCase.getCharterState(charter)
        // This is an exact, case-sensitive string comparison with the state's description, so
        // filter text that differs in spelling or case matches nothing.
        return charterState.description == selectedFilter
    }
}
