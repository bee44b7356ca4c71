/*
 * Looks up UpdateOnSelectedAmountMultipleChangedEventUseCase in Koin's root scope on every invoke
 * rather than at construction, so the definition only has to be registered by the first call.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.UpdateOnSelectedAmountMultipleChangedEventUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateOnSelectedAmountMultipleChangedEventUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UpdateOnSelectedAmountMultipleChangedEventUseCase> {
    override fun invoke(): UpdateOnSelectedAmountMultipleChangedEventUseCase {
        // The callbacks only supply the Koin instance, and the lookup always goes to the root
        // scope, not to any scope tied to them.
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(UpdateOnSelectedAmountMultipleChangedEventUseCase::class, qualifier, parameters)
    }
}
