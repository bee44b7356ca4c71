/*
 * Creates an OrderItemBreakBusiness for Koin. Its only dependency is the order-item repository
 * from the resolving scope, the definition parameters are ignored, and a missing repository
 * definition makes scope.get throw.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.OrderItemBreakBusiness
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderItemBreakBusinessDefinition :
    Function2<Scope, DefinitionParameters, OrderItemBreakBusiness> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderItemBreakBusiness {
        return OrderItemBreakBusiness(
            scope.get<OrderItemRepository>()
        )
    }
}
