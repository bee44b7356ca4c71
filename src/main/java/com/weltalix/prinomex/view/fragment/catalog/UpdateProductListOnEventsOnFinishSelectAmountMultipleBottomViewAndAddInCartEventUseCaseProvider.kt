/*
 * Resolves the
 * UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase from the
 * Koin root scope of the given component. The optional qualifier and parameter definition are
 * passed unchanged to the lookup.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase> {
    override fun invoke(): UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase {
        // The lookup is repeated on every invoke. If no definition matches the type and qualifier,
        // Koin's get fails instead of returning null.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase::class,
            qualifier,
            function
        )
    }
}
