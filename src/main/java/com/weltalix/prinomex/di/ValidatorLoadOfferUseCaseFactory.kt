/*
 * Supplies ValidatorLoadOfferUseCase to Koin. Its constructor takes no arguments, so nothing is
 * looked up in the scope and each call returns a new instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.ValidatorLoadOfferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidatorLoadOfferUseCaseFactory : (Scope, DefinitionParameters) -> ValidatorLoadOfferUseCase {
	override fun invoke(
		it: Scope,
		params: DefinitionParameters
	): ValidatorLoadOfferUseCase {

		return ValidatorLoadOfferUseCase()
	}
}
