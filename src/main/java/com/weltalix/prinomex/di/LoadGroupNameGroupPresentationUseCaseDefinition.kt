/*
 * Supplies Koin with a LoadGroupNameGroupPresentationUseCase. It is wired to the same two group
 * repositories as LoadGroupDataUseCaseDefinition, and they are looked up from the scope on every
 * invocation.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupNameGroupPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadGroupNameGroupPresentationUseCaseDefinition : (Scope, DefinitionParameters) -> LoadGroupNameGroupPresentationUseCase {
    /**
     * Argument order matters here: the GroupRepository goes first and the store repository second.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadGroupNameGroupPresentationUseCase = LoadGroupNameGroupPresentationUseCase(scope.get<GroupRepository>(), scope.get<GroupStoreRepository>())
}
