/*
 * Resolves a CheckOffersUseCase from the Koin root scope reached through the given component,
 * passing the optional qualifier and parameter definition.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.offer.CheckOffersUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CheckOffersUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<CheckOffersUseCase> {
    override fun invoke(): CheckOffersUseCase {
        // Every invoke performs a fresh root-scope lookup. Whether the caller gets the same
        // instance depends on the Koin definition.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            CheckOffersUseCase::class,
            qualifier,
            function
        )
    }
}
