/*
 * Supplies Koin with an AutoPartialSyncUtils built from five dependencies taken from the scope,
 * ignoring any definition parameters.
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

internal object AutoPartialSyncUtilsFactory :
    Function2<Scope, DefinitionParameters, AutoPartialSyncUtils> {
    /**
     * The repository is requested as AppParamsRepositoryImpl, so resolving it needs a definition
     * registered under that concrete class. A definition bound only to AppParamsRepository would
     * not satisfy this get.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AutoPartialSyncUtils(
        scope.get<PartialSyncUtils>(), scope.get<EventBus>(), scope.get<AppParamsRepositoryImpl>(),
        scope.get<StartTimeSyncBusiness>(), scope.get<StartAutoPartialSyncUseCase>()
    )
}
