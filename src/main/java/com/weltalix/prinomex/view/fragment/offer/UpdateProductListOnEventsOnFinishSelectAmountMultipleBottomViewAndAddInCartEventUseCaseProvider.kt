/*
 * Resolves UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase
 * from Koin's root scope each time it is invoked, with the qualifier and parameters fixed at
 * construction.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase> {
    override fun invoke(): UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase {
        // The callbacks serve only to reach the Koin instance, and the root scope is used, so no
        // scope tied to the callbacks' lifecycle takes part. A missing definition makes get throw
        // at this point.
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(
                UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase::class,
                qualifier,
                parameters
            )
    }
}
