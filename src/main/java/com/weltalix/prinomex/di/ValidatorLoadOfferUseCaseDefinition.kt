/*
 * Creates ValidatorLoadOfferUseCase for Koin through its no-argument constructor. It reads nothing
 * from the scope, so it has no dependencies to resolve.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.ValidatorLoadOfferUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidatorLoadOfferUseCaseDefinition :
	Function2<Scope, DefinitionParameters, ValidatorLoadOfferUseCase> {
	override fun invoke(
		scope: Scope,
		parameters: DefinitionParameters,
	): ValidatorLoadOfferUseCase = ValidatorLoadOfferUseCase()
}
