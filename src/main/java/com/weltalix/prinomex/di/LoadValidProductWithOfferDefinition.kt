/*
 * Supplies Koin with the product-with-offer validation use case, built around a single activator
 * use case resolved from the scope, so resolution fails if that activator is not registered.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidProductWithOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadValidProductWithOfferDefinition : Function2<Scope, DefinitionParameters, LoadValidProductWithOfferUseCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LoadValidProductWithOfferUseCase = LoadValidProductWithOfferUseCase(
        scope.get<LoadValidOfferActivatorUseCase>()
    )
}
