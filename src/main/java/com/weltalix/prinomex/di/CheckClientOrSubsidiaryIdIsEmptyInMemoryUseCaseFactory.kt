/*
 * Assembles the use case that checks for an empty client or subsidiary id. It resolves four
 * dependencies from the Koin scope: the global-value helper, the app database, the client
 * repository and the global-value repository. The definition parameters are ignored, and every
 * dependency is fetched anew on each invocation.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCaseFactory :
    Function2<Scope, DefinitionParameters, CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase> {
    /**
     * Lookups run left to right in argument order, so a type with no Koin definition makes the
     * call throw before the use case is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase =
        CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase(
            scope.get<GlobalValueUtils>(),
            scope.get<AppDatabase>(),
            scope.get<ClientRepository>(),
            scope.get<GlobalValueRepository>()
        )
}
