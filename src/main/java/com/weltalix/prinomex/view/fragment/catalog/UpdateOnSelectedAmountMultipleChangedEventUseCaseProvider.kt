/*
 * Resolves an UpdateOnSelectedAmountMultipleChangedEventUseCase from the Koin root scope of the
 * given component, using the optional qualifier and parameter definition to pick and build it.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.UpdateOnSelectedAmountMultipleChangedEventUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateOnSelectedAmountMultipleChangedEventUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<UpdateOnSelectedAmountMultipleChangedEventUseCase> {
    override fun invoke(): UpdateOnSelectedAmountMultipleChangedEventUseCase {
        // The lookup goes straight to the root scope, so scopes other than the root are not
        // consulted. Every invoke performs it again.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            UpdateOnSelectedAmountMultipleChangedEventUseCase::class,
            qualifier,
            function
        )
    }
}
