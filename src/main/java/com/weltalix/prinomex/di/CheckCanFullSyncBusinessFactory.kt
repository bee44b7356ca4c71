/*
 * Builds a CheckCanFullSyncBusiness for Koin from NetworkServiceProvider,
 * RequestSynchronizeUseCase and GlobalValueRepository, each resolved from the scope in constructor
 * order.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync.CheckCanFullSyncBusiness
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckCanFullSyncBusinessFactory : Function2<Scope, DefinitionParameters, CheckCanFullSyncBusiness> {
    /**
     * The definition parameters are unused, so all three arguments come only from registered
     * definitions.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CheckCanFullSyncBusiness(
        scope.get<NetworkServiceProvider>(),
        scope.get<RequestSynchronizeUseCase>(),
        scope.get<GlobalValueRepository>()
    )
}
