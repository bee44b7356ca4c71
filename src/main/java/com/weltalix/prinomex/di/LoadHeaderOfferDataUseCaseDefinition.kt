/*
 * Produces a LoadActivationsInOtherOrdersUseCase for Koin. It combines
 * OfferActivationInOtherOrdersBusiness with the order item, bonus product and offer repositories,
 * all resolved from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.offer.OfferActivationInOtherOrdersBusiness
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The function type returns LoadActivationsInOtherOrdersUseCase, so callers of this definition
 * receive that use case.
 */
internal object LoadHeaderOfferDataUseCaseDefinition : (Scope, DefinitionParameters) -> LoadActivationsInOtherOrdersUseCase {
    /**
     * The four dependencies are passed by position in the order business, order item, bonus
     * product, offer. Any one of them failing to resolve makes the whole creation fail.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadActivationsInOtherOrdersUseCase = LoadActivationsInOtherOrdersUseCase(
        scope.get<OfferActivationInOtherOrdersBusiness>(), scope.get<OrderItemRepository>(), scope.get<BonusProductRepository>(), scope.get<OfferRepository>()
    )
}
