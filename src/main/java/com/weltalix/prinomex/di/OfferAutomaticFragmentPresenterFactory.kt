/*
 * Creates an OfferAutomaticFragmentPresenter from eight values resolved in the given Koin scope:
 * five repository implementations, two product data and presentation use cases, and
 * GlobalValueUtils. OfferAutomaticFragmentScopeProvider registers this object as a scoped
 * definition, so Koin runs it when the presenter is first requested in a scope and then reuses
 * that instance. The factory holds no state of its own.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferAutomaticFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferAutomaticFragmentPresenterFactory :
	Function2<Scope, DefinitionParameters, OfferAutomaticFragmentPresenter> {
	/**
	 * Each dependency is fetched when the presenter is built, and a type with no definition in the
	 * scope chain makes get throw; the argument order must match the presenter's constructor.
	 */
	override fun invoke(
		fragScope: Scope,
		param: DefinitionParameters,
	) = OfferAutomaticFragmentPresenter(
		fragScope.get<ProductRepositoryImpl>(),
		fragScope.get<OrderItemRepositoryImpl>(),
		fragScope.get<OfferInOrderRepositoryImpl>(),
		fragScope.get<OfferActivatorProductRepositoryImpl>(),
		fragScope.get<BonusProductRepositoryImpl>(),
		fragScope.get<LoadProductDataUseCase>(),
		fragScope.get<LoadProductPresentationUseCase>(),
		fragScope.get<GlobalValueUtils>()
	)
}
