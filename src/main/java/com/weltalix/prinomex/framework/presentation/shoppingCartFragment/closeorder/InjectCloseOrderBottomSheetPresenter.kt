/*
 * Supplies a CloseOrderBottomSheetPresenter on demand: each invoke asks the component's Koin
 * instance for one, passing the optional qualifier and parameter builder through unchanged.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectCloseOrderBottomSheetPresenter(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<CloseOrderBottomSheetPresenter> {
    override fun invoke(): CloseOrderBottomSheetPresenter {
        // The lookup always goes to the root scope, never to a narrower scope.
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<CloseOrderBottomSheetPresenter>(qualifier, parameters)
    }
}
