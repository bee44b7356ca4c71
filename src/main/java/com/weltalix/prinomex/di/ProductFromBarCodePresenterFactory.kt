/*
 * Creates a ProductFromBarCodePresenter, looking up its product repository by type in the scope
 * Koin passes in.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.productStandaloneDialog.ProductFromBarCodePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductFromBarCodePresenterFactory :
    Function2<Scope, DefinitionParameters, ProductFromBarCodePresenter> {
    /**
     * Parameters are ignored, so callers cannot supply a different repository at lookup time.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProductFromBarCodePresenter = ProductFromBarCodePresenter(
        productRepository = scope.get()
    )
}
