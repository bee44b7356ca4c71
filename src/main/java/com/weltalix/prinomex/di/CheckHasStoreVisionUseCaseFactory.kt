/*
 * Produces a CheckHasStoreVisionUseCase for Koin, with the group-store repository from the scope
 * as its only dependency.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository
import com.weltalix.prinomex.domain.usecase.store.group.CheckHasStoreVisionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckHasStoreVisionUseCaseFactory :
    Function2<Scope, DefinitionParameters, CheckHasStoreVisionUseCase> {
    /**
     * The trailing comma after the single argument is legal Kotlin, so a later dependency can be
     * added without editing this line.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckHasStoreVisionUseCase =
        CheckHasStoreVisionUseCase(
            scope.get<GroupStoreRepository>(),
        )
}
