/*
 * Builds SelectCurrentOfferToChangeItemUseCase with an order item repository looked up through the
 * OrderItemRepository type. The other definition here asks for OrderItemRepositoryImpl instead, so
 * the two share one instance only if the module binds it to both types.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order_in_progress.SelectCurrentOfferToChangeItemUseCase
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectCurrentOfferToChangeItemDefinition :
    (Scope, DefinitionParameters) -> SelectCurrentOfferToChangeItemUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = SelectCurrentOfferToChangeItemUseCase(
        orderItemRepository = scope.get<OrderItemRepository>()
    )
}
