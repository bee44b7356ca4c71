/*
 * Builds a LoadCharterPresentationUseCase for Koin in the Function2 shape of a definition.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCharterPresentationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadCharterPresentationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadCharterPresentationUseCase {
        // Nothing is resolved from the scope because the use case has no constructor arguments.
        return LoadCharterPresentationUseCase()
    }
}
