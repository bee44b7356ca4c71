package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Named arguments tie each resolved dependency to its parameter, so reordering the constructor
 * does not break this. Parameters passed in are unused.
 */
internal object ClientSelectionPresenterFactory :
    Function2<Scope, DefinitionParameters, ClientSelectionPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ClientSelectionPresenter = ClientSelectionPresenter(
        clientRepository = scope.get(),
        userClientRepository = scope.get(),
        globalValueUtils = scope.get(),
        loadClientPresentationUseCase = scope.get(),
        selectClientUseCase = scope.get(),
        notificationAndDeepLinkRepository = scope.get(),
        awaitingMessagesUseCase = scope.get()
    )
}
