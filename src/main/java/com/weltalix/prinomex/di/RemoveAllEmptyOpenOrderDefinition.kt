/*
 * Builds a RemoveAllEmptyOpenOrderBusiness for Koin from the order repository and
 * FindRepeatOrdersBusiness, both resolved in the given scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.FindRepeatOrdersBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveAllEmptyOpenOrderBusiness
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveAllEmptyOpenOrderDefinition : (Scope, DefinitionParameters) -> RemoveAllEmptyOpenOrderBusiness {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        with(scope) {
            // FindRepeatOrdersBusiness must itself have a definition in the scope, or resolution
            // fails when this definition runs.
            RemoveAllEmptyOpenOrderBusiness(get<OrderRepository>(), get<FindRepeatOrdersBusiness>())
        }
}
