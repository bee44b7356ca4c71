/*
 * Resolves a LoadProductDataUseCase from the Koin root scope reached through the given component,
 * passing the optional qualifier and parameter definition.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.product_data.LoadProductDataUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoadProductDataUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<LoadProductDataUseCase> {
    override fun invoke(): LoadProductDataUseCase {
        // Every invoke performs a fresh root-scope lookup. A null qualifier or parameter
        // definition is passed through unchanged.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            LoadProductDataUseCase::class,
            qualifier,
            function
        )
    }
}
