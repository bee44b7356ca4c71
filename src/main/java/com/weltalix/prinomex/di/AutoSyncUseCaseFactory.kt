/*
 * Builds an AutoSyncUseCase for Koin by resolving the partial and the full auto-sync helpers from
 * the given scope. The factory keeps no state and ignores its definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.sync.auto.AutoFullSyncUtils
import com.weltalix.prinomex.business.sync.auto.AutoPartialSyncUtils
import com.weltalix.prinomex.domain.usecase.AutoSyncUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AutoSyncUseCaseFactory : Function2<Scope, DefinitionParameters, AutoSyncUseCase> {
    /**
     * Arguments are positional, so the partial-sync helper must stay first and the full-sync
     * helper second to match the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutoSyncUseCase =
        AutoSyncUseCase(
            scope.get<AutoPartialSyncUtils>(),
            scope.get<AutoFullSyncUtils>()
        )
}
