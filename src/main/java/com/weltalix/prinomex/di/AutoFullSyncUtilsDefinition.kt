/*
 * Builds an AutoFullSyncUtils for Koin by fetching each of its seven collaborators from the scope
 * that is resolving it. The object is a plain function value of type (Scope, DefinitionParameters)
 * -> AutoFullSyncUtils, so a module can hand it directly to a definition. Each call creates a new
 * instance, and how widely that instance is shared depends on how the module registers it.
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

internal object AutoFullSyncUtilsDefinition :
    Function2<Scope, DefinitionParameters, AutoFullSyncUtils> {
    /**
     * Arguments are positional, so their order must match the constructor. The null qualifier and
     * parameters ask for the default binding of each class, and the caller's parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutoFullSyncUtils = AutoFullSyncUtils(
        scope.get<FullSyncUtils>(FullSyncUtils::class, null, null),
        scope.get<PartialSyncUtils>(PartialSyncUtils::class, null, null),
        scope.get<StartAutoFullSyncBusiness>(StartAutoFullSyncBusiness::class, null, null),
        scope.get<StartTimeSyncBusiness>(StartTimeSyncBusiness::class, null, null),
        scope.get<AppParamsRepository>(AppParamsRepository::class, null, null),
        scope.get<CheckAllowedSaveSyncResponseBusiness>(
            CheckAllowedSaveSyncResponseBusiness::class,
            null,
            null
        ),
        scope.get<EventBus>(EventBus::class, null, null)
    )
}
