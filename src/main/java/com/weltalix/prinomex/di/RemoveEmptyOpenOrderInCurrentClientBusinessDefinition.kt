/*
 * Supplies Koin with a RemoveEmptyOpenOrderInCurrentClientBusiness. It takes the same two
 * dependencies as the all-clients variant: an OrderRepository and a FindRepeatOrdersBusiness.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.FindRepeatOrdersBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveEmptyOpenOrderInCurrentClientBusiness
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveEmptyOpenOrderInCurrentClientBusinessDefinition :
    Function2<Scope, DefinitionParameters, RemoveEmptyOpenOrderInCurrentClientBusiness> {
    /**
     * Each call resolves both dependencies from the given scope at that moment, so their
     * definitions must be loaded before this one is first requested.
     */
    override operator fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): RemoveEmptyOpenOrderInCurrentClientBusiness =
        RemoveEmptyOpenOrderInCurrentClientBusiness(
            scope.get<OrderRepository>(),
            scope.get<FindRepeatOrdersBusiness>()
        )
}
