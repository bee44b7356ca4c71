/*
 * Builds a LoadCloseOrderPresentationUseCase from a Koin scope, supplying FinancierUtils and the
 * client repository.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.usecase.closeorder.LoadCloseOrderPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCloseOrderPresentationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadCloseOrderPresentationUseCase> {
    /**
     * The parameters argument is ignored. Both values come from scope.get by type, so a missing
     * binding throws here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadCloseOrderPresentationUseCase =
        LoadCloseOrderPresentationUseCase(
            scope.get<FinancierUtils>(),
            scope.get<ClientRepository>()
        )
}
