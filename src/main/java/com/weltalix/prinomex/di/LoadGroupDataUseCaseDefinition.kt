/*
 * Builds a LoadGroupDataUseCase for Koin from a GroupRepository and a GroupStoreRepository, both
 * fetched from the scope at the moment the definition runs.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadGroupDataUseCaseDefinition : (Scope, DefinitionParameters) -> LoadGroupDataUseCase {
    /**
     * The definition parameters are ignored, and the lookup fails if either repository has no
     * definition in the scope.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadGroupDataUseCase = LoadGroupDataUseCase(scope.get<GroupRepository>(), scope.get<GroupStoreRepository>())
}
