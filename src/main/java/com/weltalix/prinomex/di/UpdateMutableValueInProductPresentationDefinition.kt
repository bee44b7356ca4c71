/*
 * Wires UpdateMutableValueInProductPresentationUseCase for Koin by composing two other
 * product-data use cases resolved from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataMutableValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateMutableValueInProductPresentationDefinition : Function2<Scope, DefinitionParameters, UpdateMutableValueInProductPresentationUseCase> {
    /**
     * Both collaborators must themselves be registered in the container, because Koin resolves
     * them, and anything they depend on, before this constructor runs.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UpdateMutableValueInProductPresentationUseCase =
            UpdateMutableValueInProductPresentationUseCase(
                    scope.get<UpdateProductDataMutableValueUseCase>(),
                    scope.get<ProductPresentationVisibilityUseCase>()
            )
}
