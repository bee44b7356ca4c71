/*
 * Builds an UpdateMutableValueInProductPresentationUseCase for Koin from two other use cases
 * resolved from the scope: an UpdateProductDataMutableValueUseCase and a
 * ProductPresentationVisibilityUseCase.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataMutableValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateMutableValueInProductPresentationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, UpdateMutableValueInProductPresentationUseCase> {
    /**
     * Both use cases, and whatever they depend on, are resolved in this same scope before this
     * constructor runs, so their definitions must be available there.
     */
    override operator fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): UpdateMutableValueInProductPresentationUseCase =
        UpdateMutableValueInProductPresentationUseCase(scope.get<UpdateProductDataMutableValueUseCase>(), scope.get<ProductPresentationVisibilityUseCase>())
}
