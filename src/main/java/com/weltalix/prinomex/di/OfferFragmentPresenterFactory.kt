/*
 * Builds an OfferFragmentPresenter from seven scope lookups: repository implementations for
 * offers, products, offer activator products and offers in order, an offer description use case,
 * and GlobalValueUtils. OfferListFragmentScopeProvider registers this object as a scoped
 * definition.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.framework.presentation.offerListFragment.OfferFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferFragmentPresenterFactory :
	Function2<Scope, DefinitionParameters, OfferFragmentPresenter> {
	/**
	 * The arguments are positional, so they must follow the presenter's constructor order, and any
	 * type missing from the scope chain makes get throw when the presenter is first requested.
	 */
	override fun invoke(fragScope: Scope, param: DefinitionParameters) = OfferFragmentPresenter(
		fragScope.get<OfferRepositoryImpl>(),
		fragScope.get<ProductRepositoryImpl>(),
		fragScope.get<OfferActivatorProductRepositoryImpl>(),
		fragScope.get<OfferRepositoryImpl>(),
		fragScope.get<OfferInOrderRepositoryImpl>(),
		fragScope.get<LoadOfferDescriptionPresentationUseCase>(),
		fragScope.get<GlobalValueUtils>()
	)
}
