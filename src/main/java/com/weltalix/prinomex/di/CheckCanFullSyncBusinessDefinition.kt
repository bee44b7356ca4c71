/*
 * Builds a CheckCanFullSyncBusiness from a network service provider, the synchronize request use
 * case and the global value repository, all fetched from the resolving Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync.CheckCanFullSyncBusiness
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.domain.repository.GlobalValueRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckCanFullSyncBusinessDefinition :
    Function2<Scope, DefinitionParameters, CheckCanFullSyncBusiness> {
    /**
     * Each get uses a null qualifier and no parameters, so it returns the default binding for that
     * exact class. The three values are passed positionally in constructor order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckCanFullSyncBusiness = CheckCanFullSyncBusiness(
        scope.get<NetworkServiceProvider>(NetworkServiceProvider::class, null, null),
        scope.get<RequestSynchronizeUseCase>(RequestSynchronizeUseCase::class, null, null),
        scope.get<GlobalValueRepository>(GlobalValueRepository::class, null, null)
    )
}
