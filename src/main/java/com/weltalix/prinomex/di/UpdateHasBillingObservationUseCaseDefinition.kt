/*
 * Builds an UpdateHasBillingObservationUseCase for Koin, taking its single constructor dependency
 * from the given scope and leaving the definition parameters unread.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.UpdateHasBillingObservationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateHasBillingObservationUseCaseDefinition : (Scope, DefinitionParameters) -> UpdateHasBillingObservationUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): UpdateHasBillingObservationUseCase {
        return UpdateHasBillingObservationUseCase(scope.get())
    }
}
