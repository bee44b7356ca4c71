/*
 * Supplies LoadValidOfferUseCase to Koin from four collaborators resolved from the scope: an offer
 * repository, an offer activator product repository and two validator use cases, passed
 * positionally to the constructor.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadAllDataToValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.ValidatorLoadOfferUseCase
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadValidOfferUseCaseFactory : (Scope, DefinitionParameters) -> LoadValidOfferUseCase {
	override fun invoke(it: Scope, params: DefinitionParameters): LoadValidOfferUseCase {

		val offerRepository = it.get<OfferRepositoryImpl>()

		val offerActivatorProductRepository = it.get<OfferActivatorProductRepositoryImpl>()

		// If this use case is registered through LoadAllDataToValidOfferUseCaseFactory, resolving
		// it also resolves a ValidatorLoadOfferUseCase. The validator is then requested twice
		// while this object is built.
		val loadAllDataToValidOfferUseCase = it.get<LoadAllDataToValidOfferUseCase>()

		// The validator goes directly to this use case as well as to the data-loading use case.
		// Whether both get one object depends on its Koin definition.
		val validatorLoadOfferUseCase = it.get<ValidatorLoadOfferUseCase>()

		return LoadValidOfferUseCase(offerRepository, offerActivatorProductRepository, loadAllDataToValidOfferUseCase, validatorLoadOfferUseCase)
	}
}
