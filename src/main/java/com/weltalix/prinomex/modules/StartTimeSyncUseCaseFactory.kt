/*
 * Builds StartTimeSyncUseCase from a GlobalValueRepository taken from the current Koin scope.
 * Resolution fails if that repository has no registered definition.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.usecases.StartTimeSyncUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val StartTimeSyncUseCaseFactory: Scope.(DefinitionParameters) -> StartTimeSyncUseCase = {
    StartTimeSyncUseCase(get<GlobalValueRepository>())
}
