package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order_in_progress.SelectCurrentOfferToChangeItemUseCase
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.usecase.frozenPrice.FrozenPriceProductsAndDisabledOffersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for SelectCurrentOfferToChangeItemUseCase, usable wherever a (Scope,
 * DefinitionParameters) lambda is expected; the parameters are ignored.
 */
internal object SelectCurrentOfferToChangeItemUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SelectCurrentOfferToChangeItemUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectCurrentOfferToChangeItemUseCase {
        // The dependency is resolved from the given scope on every call, so its definition is
        // missing-binding sensitive at resolution time.
        return SelectCurrentOfferToChangeItemUseCase(
            scope.get<OrderItemRepository>()
        )
    }
}
