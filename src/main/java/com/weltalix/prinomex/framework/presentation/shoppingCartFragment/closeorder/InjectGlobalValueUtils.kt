/*
 * Lazily resolves GlobalValueUtils: invoking this object queries the root scope of the component's
 * Koin instance with the stored qualifier and optional parameters.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.GlobalValueUtils

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectGlobalValueUtils(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<GlobalValueUtils> {
    override fun invoke(): GlobalValueUtils {
        // A null qualifier selects the unqualified GlobalValueUtils definition.
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<GlobalValueUtils>(qualifier, parameters)
    }
}
