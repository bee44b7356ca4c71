/*
 * Builds a ClientRepositoryImpl for Koin by resolving its ClientDao from the scope that invoke
 * receives.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ClientDao
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClientRepositoryFactory :
    (Scope, DefinitionParameters) -> ClientRepositoryImpl {
    /**
     * Koin throws at this lookup if no ClientDao definition can be reached from the scope.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = ClientRepositoryImpl(
        scope.get<ClientDao>(),
    )
}
