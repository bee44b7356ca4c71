/*
 * Provider function that fetches an UpdateMutableValueInProductPresentationUseCase from Koin's
 * root scope whenever it is invoked. Koin is reached through the Android component callbacks, and
 * the stored qualifier and parameters supplier are forwarded unchanged to the lookup.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

public class InjectUpdateMutableValueInProductPresentationUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : kotlin.Function0<com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase> {
    /**
     * Resolved anew on each call; if no matching definition exists in the root scope, Koin throws
     * rather than returning null.
     */
    override operator fun invoke(): com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase::class,
            qualifier,
            parameters
        )
}
