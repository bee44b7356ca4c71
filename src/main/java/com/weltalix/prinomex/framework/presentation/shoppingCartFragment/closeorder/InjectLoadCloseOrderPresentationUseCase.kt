/*
 * Fetches a LoadCloseOrderPresentationUseCase from the root scope of the component's Koin instance
 * each time it is invoked, with the optional qualifier and parameters.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.domain.usecase.closeorder.LoadCloseOrderPresentationUseCase

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectLoadCloseOrderPresentationUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<LoadCloseOrderPresentationUseCase> {
    override fun invoke(): LoadCloseOrderPresentationUseCase {
        // If no matching definition is registered, Koin throws instead of returning null, so this
        // never yields null.
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<LoadCloseOrderPresentationUseCase>(qualifier, parameters)
    }
}
