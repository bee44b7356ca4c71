/*
 * Supplies LoadCloseOrderPresentationUseCase with the financier helper and the client repository
 * resolved from the Koin scope. The definition parameters go unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.usecase.closeorder.LoadCloseOrderPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCloseOrderPresentationUseCaseFactory :
    Function2<Scope, DefinitionParameters, LoadCloseOrderPresentationUseCase> {
    /**
     * The financier helper comes first and the client repository second, matching the constructor
     * order, and each lookup is repeated every time Koin calls this factory.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadCloseOrderPresentationUseCase =
        LoadCloseOrderPresentationUseCase(
            scope.get<FinancierUtils>(),
            scope.get<ClientRepository>(),
        )
}
