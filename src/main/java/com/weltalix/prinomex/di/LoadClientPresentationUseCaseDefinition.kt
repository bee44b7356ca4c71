/*
 * Builds a LoadClientPresentationUseCase from a Koin scope, pairing the client-data business
 * object with the client repository.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadClientDataBusiness
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadClientPresentationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadClientPresentationUseCase> {
    /**
     * The parameters argument is not used. Both dependencies are resolved by type, so a missing
     * binding fails here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadClientPresentationUseCase =
        LoadClientPresentationUseCase(
            scope.get<LoadClientDataBusiness>(),
            scope.get<ClientRepository>()
        )
}
