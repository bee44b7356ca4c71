/*
 * Provider function that resolves a LoadProductDataUseCase from Koin's root scope each time it is
 * invoked. It reaches the Koin instance through the Android component callbacks and passes the
 * stored qualifier and parameters supplier through unchanged.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectLoadProductDataUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : kotlin.Function0<com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase> {
    /**
     * Lookup happens on every call, so whether callers share one instance depends on how the use
     * case is defined in Koin.
     */
    override fun invoke(): LoadProductDataUseCase =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase::class,
            qualifier,
            parameters
        )
}
