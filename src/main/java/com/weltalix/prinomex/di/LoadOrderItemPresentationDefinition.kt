/*
 * Returns a fresh LoadOrderItemPresentationUseCase on every invoke; it has no dependencies, so the
 * scope and parameters go unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOrderItemPresentationDefinition : (Scope, DefinitionParameters) -> LoadOrderItemPresentationUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoadOrderItemPresentationUseCase()
}
