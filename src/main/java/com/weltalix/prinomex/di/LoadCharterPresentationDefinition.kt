/*
 * Returns a fresh LoadCharterPresentationUseCase on every invoke; it takes no dependencies, so the
 * scope and parameters go unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCharterPresentationDefinition : (Scope, DefinitionParameters) -> LoadCharterPresentationUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoadCharterPresentationUseCase()
}
