/*
 * Supplies LoadOfferDataPagePresentationUseCase to Koin. Each call resolves an offer-in-order
 * repository, an offer repository and OfferUtils from the scope and hands them to the constructor
 * positionally.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDataPagePresentationUseCase
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOfferDataPagePresentationUseCaseFactory : (Scope, DefinitionParameters) -> LoadOfferDataPagePresentationUseCase {
	override fun invoke(it: Scope, params: DefinitionParameters): LoadOfferDataPagePresentationUseCase {

		val offerInOrderRepository = it.get<OfferInOrderRepositoryImpl>()

		val offerRepository = it.get<OfferRepositoryImpl>()

		// OfferUtils is also injected into LoadOfferDescriptionPresentationUseCase by another
		// factory here. The two use cases share one instance only if its Koin definition is a
		// single.
		val offerUtils = it.get<OfferUtils>()

		return LoadOfferDataPagePresentationUseCase(offerInOrderRepository, offerRepository, offerUtils)
	}
}
