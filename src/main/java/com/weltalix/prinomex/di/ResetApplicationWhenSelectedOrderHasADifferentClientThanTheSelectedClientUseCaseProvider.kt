/*
 * Builds the ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase for
 * Koin from two scope-resolved dependencies, globalValueUtils and logUtil, and leaves the
 * definition parameters unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.order.ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCaseProvider :
    (org.koin.core.scope.Scope, DefinitionParameters) -> ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase {
        // Both arguments use type-inferred scope.get(), so changing either constructor parameter's
        // type changes which Koin definition gets looked up.
        return ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase(globalValueUtils = scope.get(), logUtil = scope.get())
    }
}
