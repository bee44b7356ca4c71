/*
 * Builds a LoadProductPresentationUseCase for Koin and gives it the
 * ProductPresentationVisibilityUseCase resolved from the same scope; the parameters are ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadProductPresentationDefinition :
    (Scope, DefinitionParameters) -> LoadProductPresentationUseCase {
    /**
     * If no visibility use case is registered, scope.get throws and no presentation use case is
     * created.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoadProductPresentationUseCase(
        productPresentationVisibilityUseCase = scope.get<ProductPresentationVisibilityUseCase>()
    )
}
