/*
 * Supplies UpdateMutableValueInProductPresentationUseCase on demand by resolving it from Koin's
 * root scope, found via the held ComponentCallbacks.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class InjectUpdateMutableValueInProductPresentationUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<UpdateMutableValueInProductPresentationUseCase> {

    override fun invoke(): UpdateMutableValueInProductPresentationUseCase {
        // Resolution happens at call time, not at construction, so Koin must already be started
        // when invoke runs; the qualifier and parameters are forwarded untouched.
        return callbacks.getKoin()._scopeRegistry.rootScope
.get(UpdateMutableValueInProductPresentationUseCase::class, qualifier, parameters)
    }
}
