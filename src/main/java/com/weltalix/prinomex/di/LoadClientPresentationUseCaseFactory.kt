/*
 * Builds LoadClientPresentationUseCase from the client data loading business and the client
 * repository, both taken from the Koin scope on each call.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadClientDataBusiness
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadClientPresentationUseCaseFactory :
    Function2<Scope, DefinitionParameters, LoadClientPresentationUseCase> {
    /**
     * Because the arguments are positional, the business object must stay before the repository,
     * and both lookups fail fast if Koin has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadClientPresentationUseCase =
        LoadClientPresentationUseCase(
            scope.get<LoadClientDataBusiness>(),
            scope.get<ClientRepository>(),
        )
}
