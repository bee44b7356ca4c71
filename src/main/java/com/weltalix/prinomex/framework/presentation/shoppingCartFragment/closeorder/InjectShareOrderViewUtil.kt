/*
 * Provides ShareOrderViewUtil on demand by querying the root Koin scope of the given component
 * with the stored qualifier and parameter builder.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectShareOrderViewUtil(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<ShareOrderViewUtil> {
    override fun invoke(): ShareOrderViewUtil {
        // The parameter builder, when present, is handed to Koin unevaluated; Koin calls it when
        // it builds the instance.
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<ShareOrderViewUtil>(qualifier, parameters)
    }
}
