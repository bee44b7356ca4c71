/*
 * Supplies Koin with a LoadAllDataToValidOfferUseCase by pulling six repository implementations
 * and a ValidatorLoadOfferUseCase out of the scope and handing all seven to the constructor.
 * Resolving the validator runs its own definition, so building this use case also builds or reuses
 * that dependency.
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

internal object LoadAllDataToValidOfferUseCaseDefinition :
	Function2<Scope, DefinitionParameters, LoadAllDataToValidOfferUseCase> {
	override fun invoke(
		scope: Scope,
		parameters: DefinitionParameters,
	): LoadAllDataToValidOfferUseCase {
		// Each get is resolved by the requested concrete type. A missing definition makes Koin
		// throw here, and no use case is created.
		val customerOfferRepository: CustomerOfferRepositoryImpl = scope.get()
		val productRepository: ProductRepositoryImpl = scope.get()
		val productStockRepository: ProductStockRepositoryImpl = scope.get()
		val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl = scope.get()
		val bonusProductRepository: BonusProductRepositoryImpl = scope.get()
		val validatorLoadOfferUseCase: ValidatorLoadOfferUseCase = scope.get()
		val restrictedMixRepository: RestrictedMixRepositoryImpl = scope.get()

		// Arguments follow the constructor's parameter order. restrictedMixRepository is fetched
		// last and is also passed last, after the validator.
		return LoadAllDataToValidOfferUseCase(
			customerOfferRepository,
			productRepository,
			productStockRepository,
			offerActivatorProductRepository,
			bonusProductRepository,
			validatorLoadOfferUseCase,
			restrictedMixRepository
		)
	}
}
