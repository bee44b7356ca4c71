/*
 * Builds a LoadGroupPresentationUseCase on top of a LoadGroupDataUseCase taken from the scope.
 * That data use case, such as the one LoadGroupDataUseCaseDefinition builds, must itself be
 * resolvable there.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupDataUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadGroupPresentationUseCaseDefinition : (Scope, DefinitionParameters) -> LoadGroupPresentationUseCase {
    /**
     * Parameters passed by the caller are not read.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadGroupPresentationUseCase = LoadGroupPresentationUseCase(scope.get<LoadGroupDataUseCase>())
}
