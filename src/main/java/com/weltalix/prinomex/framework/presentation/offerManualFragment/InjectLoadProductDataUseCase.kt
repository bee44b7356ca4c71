/*
 * Wraps a Koin lookup of LoadProductDataUseCase from the root scope as a no-argument function,
 * reaching Koin through any ComponentCallbacks such as an activity or fragment.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class InjectLoadProductDataUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<LoadProductDataUseCase> {

    override fun invoke(): LoadProductDataUseCase {
        // Every invoke runs a new lookup and passes the optional qualifier and parameter supplier
        // through unchanged.
        return callbacks.getKoin()._scopeRegistry.rootScope
.get(LoadProductDataUseCase::class, qualifier, parameters)
    }
}
