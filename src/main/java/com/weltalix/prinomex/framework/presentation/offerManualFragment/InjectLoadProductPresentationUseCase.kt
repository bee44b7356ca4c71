/*
 * Acts as a deferred resolver for LoadProductPresentationUseCase: calling it asks the root scope
 * of the Koin instance tied to the given ComponentCallbacks for the use case.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class InjectLoadProductPresentationUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<LoadProductPresentationUseCase> {

    override fun invoke(): LoadProductPresentationUseCase {
        // The qualifier and parameter supplier may be null and are forwarded as given; nothing is
        // cached here.
        return callbacks.getKoin()._scopeRegistry.rootScope
.get(LoadProductPresentationUseCase::class, qualifier, parameters)
    }
}
