/*
 * Resolves UpdateLimitActivationOfferBusiness from the root scope of the component's Koin instance
 * whenever it is invoked, forwarding the optional qualifier and parameters as they were given.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.corebusiness.UpdateLimitActivationOfferBusiness

import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectUpdateLimitActivationOfferBusiness(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<UpdateLimitActivationOfferBusiness> {
    /**
     * A missing definition for this type or qualifier makes Koin throw at this call, not when the
     * object is built.
     */
    override fun invoke(): UpdateLimitActivationOfferBusiness {
        return component.getKoin().let {
            it._scopeRegistry.rootScope
        }.get<UpdateLimitActivationOfferBusiness>(qualifier, parameters)
    }
}
