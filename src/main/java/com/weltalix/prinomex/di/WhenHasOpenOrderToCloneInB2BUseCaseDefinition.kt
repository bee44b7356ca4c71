/*
 * Builds a WhenHasOpenOrderToCloneInB2BUseCase for Koin, resolving six dependencies from the given
 * scope with explicit type arguments: order items, products, RecalculateOrderBusiness,
 * FinancierUtils, orders and global values.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.WhenHasOpenOrderToCloneInB2BUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WhenHasOpenOrderToCloneInB2BUseCaseDefinition : (Scope, DefinitionParameters) -> WhenHasOpenOrderToCloneInB2BUseCase {
    override fun invoke(
            scope: Scope,
            it: DefinitionParameters
    ): WhenHasOpenOrderToCloneInB2BUseCase = WhenHasOpenOrderToCloneInB2BUseCase(
            scope.get<OrderItemRepository>(),
            scope.get<ProductRepository>(),
            scope.get<RecalculateOrderBusiness>(),
            scope.get<FinancierUtils>(),
            scope.get<OrderRepository>(),
            scope.get<GlobalValueRepository>()
            )
}
