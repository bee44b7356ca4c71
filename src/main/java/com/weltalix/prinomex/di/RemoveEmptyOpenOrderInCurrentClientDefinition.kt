/*
 * Builds a RemoveEmptyOpenOrderInCurrentClientBusiness for Koin from the order repository and
 * FindRepeatOrdersBusiness resolved in the given scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.FindRepeatOrdersBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveEmptyOpenOrderInCurrentClientBusiness
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveEmptyOpenOrderInCurrentClientDefinition : (Scope, DefinitionParameters) -> RemoveEmptyOpenOrderInCurrentClientBusiness {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        with(scope) {
            // Takes the same two dependencies as the RemoveAllEmptyOpenOrderBusiness definition,
            // in the same order: the repository first, then FindRepeatOrdersBusiness.
            RemoveEmptyOpenOrderInCurrentClientBusiness(get<OrderRepository>(), get<FindRepeatOrdersBusiness>())
        }
}
