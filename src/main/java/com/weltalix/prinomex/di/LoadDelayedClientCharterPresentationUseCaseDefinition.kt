/*
 * Gives Koin a Function2 definition that creates a LoadDelayedClientCharterPresentationUseCase
 * from a scope and definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.LoadDelayedClientCharterPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadDelayedClientCharterPresentationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadDelayedClientCharterPresentationUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): LoadDelayedClientCharterPresentationUseCase {
        // Each invoke constructs a new instance, and the constructor takes nothing from the scope.
        return LoadDelayedClientCharterPresentationUseCase()
    }
}
