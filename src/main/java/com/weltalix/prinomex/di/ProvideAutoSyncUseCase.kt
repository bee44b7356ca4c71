/*
 * Koin definition function that builds an AutoSyncUseCase from the partial and full auto-sync
 * utilities found in the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.sync.auto.AutoFullSyncUtils
import com.weltalix.prinomex.business.sync.auto.AutoPartialSyncUtils
import com.weltalix.prinomex.domain.usecase.AutoSyncUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideAutoSyncUseCase : (Scope, DefinitionParameters) -> AutoSyncUseCase {
    /**
     * The partial utilities are passed first and the full ones second, and Koin's get throws if
     * either type has no definition.
     */
    override fun invoke(scope: Scope, parm: DefinitionParameters): AutoSyncUseCase = AutoSyncUseCase(
        scope.get<AutoPartialSyncUtils>(),
        scope.get<AutoFullSyncUtils>()
    )
}
