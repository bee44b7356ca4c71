/*
 * Supplies LoadOfferDescriptionPresentationUseCase to Koin and resolves the most collaborators of
 * the factories here: ten, all from the given scope, passed positionally to the constructor. They
 * are six concrete repositories, three helpers (FinancierUtils, OfferUtils and GlobalValueUtils)
 * and LoadActivationsInOtherOrdersUseCase from the domain layer.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOfferDescriptionPresentationUseCaseFactory : (Scope, DefinitionParameters) -> LoadOfferDescriptionPresentationUseCase {
	override fun invoke(it: Scope, params: DefinitionParameters): LoadOfferDescriptionPresentationUseCase {

		val offerActivatorProductRepository = it.get<OfferActivatorProductRepositoryImpl>()

		val bonusProductRepository = it.get<BonusProductRepositoryImpl>()

		val productRepository = it.get<ProductRepositoryImpl>()

		val offerInOrderRepository = it.get<OfferInOrderRepositoryImpl>()

		val orderItemRepository = it.get<OrderItemRepositoryImpl>()

		val financierUtils = it.get<FinancierUtils>()

		val offerUtils = it.get<OfferUtils>()

		val offerRepository = it.get<OfferRepositoryImpl>()

		val globalValueUtils = it.get<GlobalValueUtils>()

		// This use case is itself a Koin dependency, so resolving it may in turn resolve its own
		// collaborators. A failure anywhere in that chain surfaces from this get call.
		val loadActivationsInOtherOrdersUseCase = it.get<LoadActivationsInOtherOrdersUseCase>()

		// Order matters here: OfferRepositoryImpl is the eighth argument, after FinancierUtils and
		// OfferUtils, not grouped with the other repositories.
		return LoadOfferDescriptionPresentationUseCase(offerActivatorProductRepository, bonusProductRepository, productRepository, offerInOrderRepository, orderItemRepository, financierUtils, offerUtils, offerRepository, globalValueUtils, loadActivationsInOtherOrdersUseCase)
	}
}
