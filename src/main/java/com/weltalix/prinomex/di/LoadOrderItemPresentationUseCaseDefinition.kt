/*
 * Builds a LoadOrderItemPresentationUseCase for Koin from a scope and definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOrderItemPresentationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadOrderItemPresentationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadOrderItemPresentationUseCase {
        // Each invoke returns a new instance, and no dependencies are resolved.
        return LoadOrderItemPresentationUseCase()
    }
}
