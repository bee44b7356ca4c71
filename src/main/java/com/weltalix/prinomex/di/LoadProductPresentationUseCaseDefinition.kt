/*
 * Builds a LoadProductPresentationUseCase for Koin, handing it a
 * ProductPresentationVisibilityUseCase resolved from the given scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadProductPresentationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadProductPresentationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadProductPresentationUseCase {
        // The visibility use case is resolved on each invoke and must be registered in the scope
        // by then.
        return LoadProductPresentationUseCase(scope.get<ProductPresentationVisibilityUseCase>())
    }
}
