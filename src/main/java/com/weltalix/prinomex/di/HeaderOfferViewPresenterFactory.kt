/*
 * Builds the header offer view presenter. It resolves three offer and order repositories,
 * GlobalValueUtils and a use case for activations in other orders from the given Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferViewPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HeaderOfferViewPresenterFactory : (Scope, DefinitionParameters) -> HeaderOfferViewPresenter {
    /**
     * Arguments are positional, so this order must follow the presenter constructor. A missing
     * definition for any of the five types makes Koin throw when the presenter is first requested.
     */
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): HeaderOfferViewPresenter =
        HeaderOfferViewPresenter(
            scope.get<OfferInOrderRepository>(),
            scope.get<OfferRepository>(),
            scope.get<OrderItemRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<LoadActivationsInOtherOrdersUseCase>()
        )
}
