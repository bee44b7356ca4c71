/*
 * Resolves LoadCloseOrderBusiness from Koin when invoked, always through the root scope, handing
 * over the stored qualifier and parameter function.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.corebusiness.closeorder.LoadCloseOrderBusiness

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectLoadCloseOrderBusiness(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<LoadCloseOrderBusiness> {
    /**
     * Nothing is cached here; whether repeated calls return the same object depends on how the
     * definition is declared in Koin.
     */
    override fun invoke(): LoadCloseOrderBusiness {
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<LoadCloseOrderBusiness>(qualifier, parameters)
    }
}
