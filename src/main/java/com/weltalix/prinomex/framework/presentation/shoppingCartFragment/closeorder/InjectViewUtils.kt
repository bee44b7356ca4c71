/*
 * Function object that fetches ViewUtils from the component's Koin root scope on each invoke, with
 * the optional qualifier and parameters.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.framework.ViewUtils

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectViewUtils(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<ViewUtils> {
    override fun invoke(): ViewUtils {
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<ViewUtils>(qualifier, parameters)
    }
}
