/*
 * Builds a FullSyncUtils for the Koin container by pulling each of its nine collaborators out of
 * the requesting scope and passing them to its constructor. Each dependency is looked up only when
 * this definition runs, so a missing binding fails at that moment.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.business.corebusiness.sync.SaveDataSyncUseCase
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.framework.AndroidServicesUtils
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object FullSyncUtilsDefinition : Function2<Scope, DefinitionParameters, FullSyncUtils> {
    /**
     * Arguments are positional and must follow the constructor's order. SaveDataSyncUseCase alone
     * is fetched with an explicit empty parameter set built by parametersOf().
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): FullSyncUtils = FullSyncUtils(
            scope.get<AndroidServicesUtils>(),
            scope.get<EventBus>(),
            scope.get<NetworkServiceProvider>(),
            scope.get<OrderRepository>(),
            scope.get<GlobalValueRepository>(),
            scope.get<AppParamsRepository>(),
            scope.get<RequestSynchronizeUseCase>(),
            scope.get<SaveDataSyncUseCase> { parametersOf() },
            scope.get<GlobalValueUtils>()
    )
}
