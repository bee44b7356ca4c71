/*
 * Builds a LoadSubGroupDataUseCase from the subgroup repository and the subgroup store repository,
 * in the same shape as the group-level data definition.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.repository.store.SubGroupStoreRepository
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadSubGroupDataUseCaseDefinition : (Scope, DefinitionParameters) -> LoadSubGroupDataUseCase {
    /**
     * Both repositories come from scope lookups made each time the definition is invoked, and the
     * parameters go unused.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadSubGroupDataUseCase = LoadSubGroupDataUseCase(scope.get<SubGroupRepository>(), scope.get<SubGroupStoreRepository>())
}
