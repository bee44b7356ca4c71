/*
 * On each invoke, asks the component's Koin root scope for UpdateProductStockBusiness, passing
 * along the stored qualifier and lazily built parameters.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.corebusiness.UpdateProductStockBusiness

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectUpdateProductStockBusiness(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<UpdateProductStockBusiness> {
    /**
     * The root scope is used even if the component has a narrower scope of its own.
     */
    override fun invoke(): UpdateProductStockBusiness {
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<UpdateProductStockBusiness>(qualifier, parameters)
    }
}
