/*
 * Provider function that, on each invocation, looks up a LoadProductPresentationUseCase in Koin's
 * root scope, reaching Koin through the Android component callbacks and forwarding the stored
 * qualifier and parameters supplier.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectLoadProductPresentationUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : kotlin.Function0<com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase> {
    /**
     * A null qualifier selects the unqualified definition, and a null supplier passes no
     * parameters to the definition.
     */
    override fun invoke(): LoadProductPresentationUseCase =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase::class,
            qualifier,
            parameters
        )
}
