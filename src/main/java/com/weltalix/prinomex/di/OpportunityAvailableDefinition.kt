/*
 * Builds the opportunity-availability use case for Koin from shared global values and the order,
 * order-item, product and opportunity-item repositories, all looked up in the scope that resolves
 * it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.OpportunityItemRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OpportunityAvailableDefinition : Function2<Scope, DefinitionParameters, OpportunityAvailableUseCase> {
    /**
     * Repositories are requested by their interface types, so the use case receives whatever
     * implementation is bound to each, and the argument order must match the constructor.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): OpportunityAvailableUseCase =
        OpportunityAvailableUseCase(
            scope.get<GlobalValueUtils>(),
            scope.get<OrderRepository>(),
            scope.get<OrderItemRepository>(),
            scope.get<ProductRepository>(),
            scope.get<OpportunityItemRepository>()
        )
}
