/*
 * Creates the ResetGlobalValueUtilDataUseCase for Koin, injecting only the globalValueUtils
 * dependency resolved from the scope and ignoring the definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.resetData.ResetGlobalValueUtilDataUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResetGlobalValueUtilDataUseCaseProvider :
    (org.koin.core.scope.Scope, DefinitionParameters) -> ResetGlobalValueUtilDataUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ResetGlobalValueUtilDataUseCase {
        // A new use case object is built on every invoke.
        return ResetGlobalValueUtilDataUseCase(globalValueUtils = scope.get())
    }
}
