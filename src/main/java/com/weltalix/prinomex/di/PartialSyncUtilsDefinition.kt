/*
 * Builds a PartialSyncUtils for Koin from eight dependencies resolved in the given scope: the
 * network service provider, the event bus, two repositories and four sync use cases.
 * SaveDataSyncUseCase is resolved with PartialSyncParameters, so that use case receives false as
 * its single definition parameter, unlike SyncParameters, which supplies true.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.business.corebusiness.sync.SaveDataSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoPartialSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PartialSyncUtilsDefinition : (Scope, DefinitionParameters) -> PartialSyncUtils {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        with(scope) {
            with(PartialSyncUtils) {
                // The arguments are positional, so their order must match the PartialSyncUtils
                // constructor, and each get fails at resolution if the scope has no definition for
                // that type.
                PartialSyncUtils(
                    get<NetworkServiceProvider>(),
                    get<EventBus>(),
                    get<GlobalValueRepositoryImpl>(),
                    get<AppParamsRepositoryImpl>(),
                    get<StartTimeSyncBusiness>(),
                    get<StartAutoPartialSyncUseCase>(),
                    get<RequestSynchronizeUseCase>(),
                    get<SaveDataSyncUseCase>(parameters = PartialSyncParameters)
                )
            }
        }
}
