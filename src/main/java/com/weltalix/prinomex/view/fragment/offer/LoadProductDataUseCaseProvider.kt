/*
 * Resolves a LoadProductDataUseCase from Koin's root scope each time it is invoked, using the
 * qualifier and parameters captured at construction.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.product_data.LoadProductDataUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoadProductDataUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<LoadProductDataUseCase> {
    override fun invoke(): LoadProductDataUseCase {
        // A null qualifier selects the unqualified definition, and null parameters mean none are
        // passed to it.
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(LoadProductDataUseCase::class, qualifier, parameters)
    }
}
