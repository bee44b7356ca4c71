/*
 * Builds a CheckHasStoreVisionUseCase for Koin by resolving its single GroupStoreRepository from
 * the given scope. The DefinitionParameters argument is ignored, so callers cannot pass values in
 * here.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository
import com.weltalix.prinomex.domain.usecase.store.group.CheckHasStoreVisionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideCheckHasStoreVisionUseCase : Function2<Scope, DefinitionParameters, CheckHasStoreVisionUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckHasStoreVisionUseCase {
        return CheckHasStoreVisionUseCase(scope.get<GroupStoreRepository>())
    }

}
