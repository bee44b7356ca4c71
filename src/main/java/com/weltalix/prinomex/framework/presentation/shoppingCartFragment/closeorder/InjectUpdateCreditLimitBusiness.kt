/*
 * Each invoke returns UpdateCreditLimitBusiness as resolved from the component's Koin root scope,
 * using the optional qualifier and parameter function kept in the constructor.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.corebusiness.UpdateCreditLimitBusiness

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectUpdateCreditLimitBusiness(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<UpdateCreditLimitBusiness> {
    /**
     * Resolution happens on every call, so this object holds no instance of its own.
     */
    override fun invoke(): UpdateCreditLimitBusiness {
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<UpdateCreditLimitBusiness>(qualifier, parameters)
    }
}
