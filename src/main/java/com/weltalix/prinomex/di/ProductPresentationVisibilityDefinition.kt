/*
 * Supplies Koin with a ProductPresentationVisibilityUseCase, built with no arguments and nothing
 * taken from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductPresentationVisibilityDefinition : (Scope, DefinitionParameters) -> ProductPresentationVisibilityUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        with(scope) {
            // A new instance is created on each invocation, and whether it is shared depends on
            // how the definition is registered.
            ProductPresentationVisibilityUseCase()
        }
}
