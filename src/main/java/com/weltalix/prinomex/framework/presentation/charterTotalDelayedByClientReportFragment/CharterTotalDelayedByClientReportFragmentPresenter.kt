/*
 * Supplies data for the delayed-by-client report: the clients with delayed charters, and the
 * charters of one client, each turned into presentation models by use cases. Both methods suspend,
 * so they must be called from a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.charterTotalDelayedByClientReportFragment

import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadDelayedClientCharterPresentationUseCase
import com.weltalix.prinomex.domain.repository.CharterRepository
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation

class CharterTotalDelayedByClientReportFragmentPresenter(
    private val clientRepository: ClientRepositoryImpl,
    private val charterRepository: CharterRepository,
    private val loadCharterPresentationUseCase: LoadCharterPresentationUseCase,
    private val loadCharterDataUseCase: LoadCharterDataUseCase,
    private val loadDelayedClientCharterPresentationUseCase: LoadDelayedClientCharterPresentationUseCase,
) {

    suspend fun getClientListWithDelayedCharters(): List<DelayedClientCharterPresentation> =
        loadDelayedClientCharterPresentationUseCase.execute(clientRepository.getClientListWithDelayedCharters())


    /**
     * Loads every charter and keeps only those whose clientId equals the argument exactly, so an
     * unknown id gives an empty list. The kept charters pass through LoadCharterDataUseCase with a
     * lambda that always returns false, then through LoadCharterPresentationUseCase.
     */
    suspend fun getChartersByClientIdAsync(clientId: String): List<CharterPresentation> =
        loadCharterPresentationUseCase.execute(loadCharterDataUseCase.execute(charterRepository.listAsync().filter {
            it.clientId == clientId
        }) { false })
}
