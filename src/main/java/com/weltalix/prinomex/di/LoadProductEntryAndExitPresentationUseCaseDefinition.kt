/*
 * Builds a LoadProductEntryAndExitPresentationUseCase whose only dependency is the
 * GlobalValueUtils instance held by the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.usecase.report.LoadProductEntryAndExitPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadProductEntryAndExitPresentationUseCaseDefinition : (Scope, DefinitionParameters) -> LoadProductEntryAndExitPresentationUseCase {
    /**
     * No definition parameters are consumed, so the created use case depends entirely on what the
     * scope provides.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadProductEntryAndExitPresentationUseCase = LoadProductEntryAndExitPresentationUseCase(scope.get<GlobalValueUtils>())
}
