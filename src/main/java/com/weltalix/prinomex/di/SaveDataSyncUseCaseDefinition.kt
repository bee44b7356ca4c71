/*
 * Supplies Koin with a factory for SaveDataSyncUseCase. It is the only definition here that reads
 * its parameters, and it joins them with the database, event bus and global value utilities from
 * the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.sync.SaveDataSyncUseCase
import com.weltalix.prinomex.data.local.database.AppDatabase
import kotlin.jvm.functions.Function2
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveDataSyncUseCaseDefinition : Function2<Scope, DefinitionParameters, SaveDataSyncUseCase> {
    /**
     * Callers must pass that Boolean when resolving this type, since no default is supplied here.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SaveDataSyncUseCase {
        // First definition parameter tells whether deletions are applied during sync
        val enableDelete = params.component1<Boolean>()
        return SaveDataSyncUseCase(scope.get<AppDatabase>(), scope.get<EventBus>(), scope.get<GlobalValueUtils>(), enableDelete)
    }
}
