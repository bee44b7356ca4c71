/*
 * Builds an AutoPartialSyncUtils from five dependencies resolved in the calling Koin scope,
 * ignoring any definition parameters passed in.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.sync.StartAutoPartialSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.auto.AutoPartialSyncUtils
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl

import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AutoPartialSyncUtilsDefinition :
    Function2<Scope, DefinitionParameters, AutoPartialSyncUtils> {
    /**
     * The repository is requested by its concrete AppParamsRepositoryImpl class, so resolution
     * needs a definition registered under that exact type. If any dependency cannot be resolved,
     * Koin's get throws and construction does not happen.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutoPartialSyncUtils = AutoPartialSyncUtils(
        scope.get<PartialSyncUtils>(PartialSyncUtils::class, null, null),
        scope.get<EventBus>(EventBus::class, null, null),
        scope.get<AppParamsRepositoryImpl>(AppParamsRepositoryImpl::class, null, null),
        scope.get<StartTimeSyncBusiness>(StartTimeSyncBusiness::class, null, null),
        scope.get<StartAutoPartialSyncUseCase>(StartAutoPartialSyncUseCase::class, null, null)
    )
}
