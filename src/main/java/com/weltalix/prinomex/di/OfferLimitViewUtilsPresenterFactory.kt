/*
 * Assembles an OfferLimitViewUtilsPresenter from the current Koin scope by fetching the order item
 * and offer-in-order repository implementations and the use case that loads activations in other
 * orders.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtilsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferLimitViewUtilsPresenterFactory :
	Function2<Scope, DefinitionParameters, OfferLimitViewUtilsPresenter> {
	/**
	 * Every call does its lookups again, so the object keeps nothing between presenters.
	 */
	override fun invoke(
		fragScope: Scope,
		param: DefinitionParameters,
	) = OfferLimitViewUtilsPresenter(
		fragScope.get<OrderItemRepositoryImpl>(),
		fragScope.get<OfferInOrderRepositoryImpl>(),
		fragScope.get<LoadActivationsInOtherOrdersUseCase>()
	)
}
