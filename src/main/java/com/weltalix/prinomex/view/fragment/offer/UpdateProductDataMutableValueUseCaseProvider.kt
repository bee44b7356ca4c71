/*
 * Resolves UpdateProductDataMutableValueUseCase from Koin's root scope on each invoke, applying
 * the captured qualifier and parameters; as a Function0 it fits anywhere a no-argument factory is
 * expected.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.product_data.UpdateProductDataMutableValueUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateProductDataMutableValueUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UpdateProductDataMutableValueUseCase> {
    override fun invoke(): UpdateProductDataMutableValueUseCase {
        // If no matching definition is registered, Koin's get throws here.
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(UpdateProductDataMutableValueUseCase::class, qualifier, parameters)
    }
}
