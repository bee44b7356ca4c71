/*
 * Builds a ClientSelectionPresenter for Koin by taking its five constructor arguments from the
 * given scope, each matched by the parameter's declared type.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClientSelectionPresenterFactory :
    Function2<Scope, DefinitionParameters, ClientSelectionPresenter> {
    /**
     * Definition parameters are unused, and if any argument type has no reachable definition,
     * creation throws at runtime.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ClientSelectionPresenter = ClientSelectionPresenter(
        repository = scope.get(),
        userClientRepository = scope.get(),
        globalValueUtils = scope.get(),
        globalValueRepository = scope.get(),
        loadClientPresentationUseCase = scope.get()
    )
}
