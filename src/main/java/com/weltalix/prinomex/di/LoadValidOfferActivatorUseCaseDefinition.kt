/*
 * Creates a LoadValidOfferActivatorUseCase that combines a LoadValidOfferUseCase with the concrete
 * OfferActivatorProductRepositoryImpl, both obtained from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadValidOfferActivatorUseCaseDefinition : (Scope, DefinitionParameters) -> LoadValidOfferActivatorUseCase {
    /**
     * The repository is requested by its implementation class, so that class must be declared
     * under its own type. The offer use case comes first in the constructor.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadValidOfferActivatorUseCase = LoadValidOfferActivatorUseCase(
        scope.get<LoadValidOfferUseCase>(), scope.get<OfferActivatorProductRepositoryImpl>()
    )
}
