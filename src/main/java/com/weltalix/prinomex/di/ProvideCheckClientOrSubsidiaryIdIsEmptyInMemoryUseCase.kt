/*
 * Koin definition function that builds a CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase. It hands
 * the use case the global value utilities, the app database and the client and global value
 * repositories, all taken from the scope at the moment of the call.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
import com.weltalix.prinomex.domain.usecase.client.SelectClientUseCase
import com.weltalix.prinomex.domain.usecase.subsidiary.SelectSubsidiaryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Wires four dependencies, including the database itself next to repositories; each get resolves in
 * the caller's scope, so all four must be registered.
 */
internal object ProvideCheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase :
    (Scope, DefinitionParameters) -> CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase {
    /**
     * The arguments follow the constructor order GlobalValueUtils, AppDatabase, ClientRepository,
     * then GlobalValueRepository. Each call builds a new use case, while the objects passed in are
     * whatever the scope's own definitions supply.
     */
    override fun invoke(scope: Scope, parm: DefinitionParameters): CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase =
        CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase(
            scope.get<GlobalValueUtils>(),
            scope.get<AppDatabase>(),
            scope.get<ClientRepository>(),
            scope.get<GlobalValueRepository>()
        )
}
