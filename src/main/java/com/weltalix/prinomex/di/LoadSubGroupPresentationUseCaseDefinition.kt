/*
 * Wraps a LoadSubGroupDataUseCase fetched from the scope in a LoadSubGroupPresentationUseCase. The
 * subgroup data use case must therefore resolve before this one can.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupDataUseCase
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadSubGroupPresentationUseCaseDefinition : (Scope, DefinitionParameters) -> LoadSubGroupPresentationUseCase {
    /**
     * The caller's parameters are ignored.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadSubGroupPresentationUseCase = LoadSubGroupPresentationUseCase(scope.get<LoadSubGroupDataUseCase>())
}
