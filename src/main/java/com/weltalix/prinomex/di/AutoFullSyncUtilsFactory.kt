/*
 * Builds an AutoFullSyncUtils for Koin by resolving its seven collaborators from the requesting
 * scope and passing them to its constructor by position. The definition parameters are ignored, so
 * callers cannot supply any of these values.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.sync.CheckAllowedSaveSyncResponseBusiness
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoFullSyncBusiness
import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.auto.AutoFullSyncUtils
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AutoFullSyncUtilsFactory : Function2<Scope, DefinitionParameters, AutoFullSyncUtils> {
    /**
     * Each call constructs a new instance. The get calls run top to bottom, and their order must
     * match the constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AutoFullSyncUtils(
        scope.get<FullSyncUtils>(),
        scope.get<PartialSyncUtils>(),
        scope.get<StartAutoFullSyncBusiness>(),
        scope.get<StartTimeSyncBusiness>(),
        scope.get<AppParamsRepository>(),
        scope.get<CheckAllowedSaveSyncResponseBusiness>(),
        scope.get<EventBus>()
    )
}
