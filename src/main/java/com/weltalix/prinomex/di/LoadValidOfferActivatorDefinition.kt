/*
 * Builds the offer-activator validation use case for Koin by pulling its two collaborators from
 * the scope that resolves it, so a missing registration for either shows up as a Koin resolution
 * error when this runs.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.usecase.frozenPrice.FrozenPriceProductsAndDisabledOffersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadValidOfferActivatorDefinition : Function2<Scope, DefinitionParameters, LoadValidOfferActivatorUseCase> {
    /**
     * Arguments are positional, so their order must match the constructor of
     * LoadValidOfferActivatorUseCase.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LoadValidOfferActivatorUseCase =
        LoadValidOfferActivatorUseCase(
            scope.get<LoadValidOfferUseCase>(),
            // resolved by the concrete implementation class, not by its interface
            scope.get<OfferActivatorProductRepositoryImpl>()
        )
}
