/*
 * Builds a LoadValidProductWithOfferUseCase on top of LoadValidOfferActivatorUseCase. This forms a
 * chain in which that activator use case in turn needs LoadValidOfferUseCase and the activator
 * product repository.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidProductWithOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadValidProductWithOfferUseCaseDefinition :
    (Scope, DefinitionParameters) -> LoadValidProductWithOfferUseCase {
    /**
     * Only the scope is used, and the definition parameters are left untouched.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): LoadValidProductWithOfferUseCase = LoadValidProductWithOfferUseCase(scope.get<LoadValidOfferActivatorUseCase>())
}
