/*
 * Koin definition function that builds a CheckHasOfferActivationLimitHasBeenReachedUseCase from
 * three offer repositories, the use case that loads activations in other orders, and the global
 * value utilities.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCase
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferItemOfferRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideCheckHasOfferActivationLimitHasBeenReachedUseCase : (
    Scope, DefinitionParameters
) -> CheckHasOfferActivationLimitHasBeenReachedUseCase {
    /**
     * The arguments follow the constructor order: offer-in-order repository, offer repository,
     * activations loader, offer-item-offer repository, then global values. A missing definition
     * for any of them makes Koin's get throw.
     */
    override fun invoke(
        scope: Scope,
        parm: DefinitionParameters
    ): CheckHasOfferActivationLimitHasBeenReachedUseCase = CheckHasOfferActivationLimitHasBeenReachedUseCase(
        scope.get<OfferInOrderRepository>(),
        scope.get<OfferRepository>(),
        scope.get<LoadActivationsInOtherOrdersUseCase>(),
        scope.get<OfferItemOfferRepository>(),
        scope.get<GlobalValueUtils>()
    )
}
