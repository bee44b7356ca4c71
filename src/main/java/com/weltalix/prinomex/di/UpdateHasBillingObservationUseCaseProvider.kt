/*
 * Provides UpdateHasBillingObservationUseCase to Koin with its single dependency, orderRepository,
 * taken from the scope; the parameters argument is ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.UpdateHasBillingObservationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateHasBillingObservationUseCaseProvider :
    (org.koin.core.scope.Scope, DefinitionParameters) -> UpdateHasBillingObservationUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UpdateHasBillingObservationUseCase {
        // The repository type is inferred from the constructor parameter.
        return UpdateHasBillingObservationUseCase(orderRepository = scope.get())
    }
}
