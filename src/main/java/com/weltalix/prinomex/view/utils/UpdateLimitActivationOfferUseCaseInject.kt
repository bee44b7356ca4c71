/*
 * Supplies UpdateLimitActivationOfferUseCase from Koin's root scope, reached through the
 * ComponentCallbacks extension. Resolution waits until invoke and reuses the stored qualifier and
 * optional parameter supplier each time.
 */
package com.weltalix.prinomex.view.utils

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.UpdateLimitActivationOfferUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class UpdateLimitActivationOfferUseCaseInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : (() -> UpdateLimitActivationOfferUseCase) {
    override fun invoke(): UpdateLimitActivationOfferUseCase {
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(UpdateLimitActivationOfferUseCase::class, qualifier, function)
    }

}
