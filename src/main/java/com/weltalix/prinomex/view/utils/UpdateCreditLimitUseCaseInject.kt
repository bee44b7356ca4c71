/*
 * Supplies UpdateCreditLimitUseCase from the root scope of Koin. Koin is obtained through the
 * ComponentCallbacks extension. The stored qualifier and parameter supplier are forwarded on every
 * invocation, so construction does no lookup.
 */
package com.weltalix.prinomex.view.utils

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.UpdateCreditLimitUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class UpdateCreditLimitUseCaseInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : (() -> UpdateCreditLimitUseCase) {
    override fun invoke(): UpdateCreditLimitUseCase {
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(UpdateCreditLimitUseCase::class, qualifier, function)
    }

}
