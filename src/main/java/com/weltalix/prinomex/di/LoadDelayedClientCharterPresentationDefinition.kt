/*
 * Returns a fresh LoadDelayedClientCharterPresentationUseCase on every invoke; it needs no
 * dependencies, so neither the scope nor the parameters are read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.LoadDelayedClientCharterPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadDelayedClientCharterPresentationDefinition :
    (Scope, DefinitionParameters) -> LoadDelayedClientCharterPresentationUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoadDelayedClientCharterPresentationUseCase()
}
