/*
 * Builds the order-quality use case for Koin from four repositories resolved in the scope; unlike
 * the other definitions it takes GlobalValueRepository rather than GlobalValueUtils.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.order.orderQuality.OrderQualityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderQualityDefinition : Function2<Scope, DefinitionParameters, OrderQualityUseCase> {
    /**
     * The four lookups run in argument order and each must find a registration, otherwise
     * construction throws before the use case exists.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): OrderQualityUseCase =
        OrderQualityUseCase(
            scope.get<OrderRepository>(),
            scope.get<GlobalValueRepository>(),
            scope.get<OrderItemRepository>(),
            scope.get<ProductRepository>()
        )
}
