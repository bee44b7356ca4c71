/*
 * Wires LoadValidOfferUseCase for Koin from two offer repository implementations and two other use
 * cases taken from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadAllDataToValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.ValidatorLoadOfferUseCase
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadValidOfferUseCaseDefinition :
	Function2<Scope, DefinitionParameters, LoadValidOfferUseCase> {
	override fun invoke(
		scope: Scope,
		parameters: DefinitionParameters,
	): LoadValidOfferUseCase {
		val offerRepository: OfferRepositoryImpl = scope.get()
		val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl = scope.get()
		// Resolving this use case also resolves the ValidatorLoadOfferUseCase it depends on, so
		// the validator is requested twice while this object is built. Whether both requests yield
		// one instance depends on how the validator is registered.
		val loadAllDataToValidOfferUseCase: LoadAllDataToValidOfferUseCase = scope.get()
		val validatorLoadOfferUseCase: ValidatorLoadOfferUseCase = scope.get()

		return LoadValidOfferUseCase(
			offerRepository,
			offerActivatorProductRepository,
			loadAllDataToValidOfferUseCase,
			validatorLoadOfferUseCase
		)
	}
}
