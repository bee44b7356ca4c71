/*
 * Supplies LoadAllDataToValidOfferUseCase to Koin by resolving seven collaborators from the given
 * scope and passing them positionally to the constructor. Six are concrete repository classes. The
 * seventh is ValidatorLoadOfferUseCase, which another factory here builds with no arguments.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadAllDataToValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.ValidatorLoadOfferUseCase
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.CustomerOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadAllDataToValidOfferUseCaseFactory : (Scope, DefinitionParameters) -> LoadAllDataToValidOfferUseCase {
	override fun invoke(it: Scope, params: DefinitionParameters): LoadAllDataToValidOfferUseCase {

		val customerOfferRepository = it.get<CustomerOfferRepositoryImpl>()

		val productRepository = it.get<ProductRepositoryImpl>()

		val productStockRepository = it.get<ProductStockRepositoryImpl>()

		val offerActivatorProductRepository = it.get<OfferActivatorProductRepositoryImpl>()

		val bonusProductRepository = it.get<BonusProductRepositoryImpl>()

		// This use case is resolved through Koin like the repositories. Whether this instance is
		// shared with other consumers depends on how the ValidatorLoadOfferUseCase definition is
		// scoped.
		val validatorLoadOfferUseCase = it.get<ValidatorLoadOfferUseCase>()

		val restrictedMixRepository = it.get<RestrictedMixRepositoryImpl>()

		// The argument order must match the constructor, and the validator use case sits sixth,
		// before the restricted mix repository.
		return LoadAllDataToValidOfferUseCase(customerOfferRepository, productRepository, productStockRepository, offerActivatorProductRepository, bonusProductRepository, validatorLoadOfferUseCase, restrictedMixRepository)
	}
}
