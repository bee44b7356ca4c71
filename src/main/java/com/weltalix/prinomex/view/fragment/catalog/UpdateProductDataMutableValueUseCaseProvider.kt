/*
 * Resolves an UpdateProductDataMutableValueUseCase from the Koin root scope of the given
 * component, using the optional qualifier and parameter definition.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.product_data.UpdateProductDataMutableValueUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateProductDataMutableValueUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<UpdateProductDataMutableValueUseCase> {
    override fun invoke(): UpdateProductDataMutableValueUseCase {
        // Every invoke performs a fresh root-scope lookup. Whether the result is shared depends on
        // how the type is declared to Koin.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            UpdateProductDataMutableValueUseCase::class,
            qualifier,
            function
        )
    }
}
