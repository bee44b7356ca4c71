/*
 * Builds a RemoveAllEmptyOpenOrderBusiness for Koin from an OrderRepository and a
 * FindRepeatOrdersBusiness, both looked up in the scope when the definition runs.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.FindRepeatOrdersBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveAllEmptyOpenOrderBusiness
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveAllEmptyOpenOrderBusinessDefinition :
    Function2<Scope, DefinitionParameters, RemoveAllEmptyOpenOrderBusiness> {
    /**
     * Arguments are passed by position, so their order must follow the constructor. If either type
     * has no definition, scope.get throws.
     */
    override operator fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): RemoveAllEmptyOpenOrderBusiness =
        RemoveAllEmptyOpenOrderBusiness(
            scope.get<OrderRepository>(),
            scope.get<FindRepeatOrdersBusiness>()
        )
}
