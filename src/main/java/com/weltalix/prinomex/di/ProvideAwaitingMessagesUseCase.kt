/*
 * Koin definition function that builds an AwaitingMessagesUseCase from the awaiting-message
 * repository and the global value utilities, both found in the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.AwaitingMessageRepository
import com.weltalix.prinomex.domain.usecase.awaitingMessages.AwaitingMessagesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideAwaitingMessagesUseCase : (Scope, DefinitionParameters) -> AwaitingMessagesUseCase {
    /**
     * Each call returns a new use case, and resolution fails with a Koin exception if either
     * dependency is not registered.
     */
    override fun invoke(scope: Scope, parm: DefinitionParameters): AwaitingMessagesUseCase = AwaitingMessagesUseCase(
        scope.get<AwaitingMessageRepository>(),scope.get<GlobalValueUtils>()
    )
}
