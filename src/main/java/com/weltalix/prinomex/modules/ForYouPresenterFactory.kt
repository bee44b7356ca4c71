/*
 * Builds a ForYouFragmentPresenter by resolving each of its seven constructor dependencies from
 * the Koin scope that invokes it. ForYouScopeBlock passes this lambda to scoped, so Koin calls it
 * on the first request inside a scope instance and reuses that presenter for later requests in the
 * same instance.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.ForYouProductListRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductForYouProductListRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.ForYouFragmentPresenter
import com.weltalix.prinomex.usecases.product_data.LoadProductDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get passes no qualifier and no parameters, so it matches only an unqualified definition of
 * that class and throws if none is reachable. The arguments are positional and must stay in the
 * presenter constructor's order.
 */
val ForYouPresenterFactory: Function2<Scope, DefinitionParameters, ForYouFragmentPresenter> = {
        scope, it ->
    ForYouFragmentPresenter(
        scope.get(ProductRepository::class, null, null),
        scope.get(ForYouProductListRepository::class, null, null),
        scope.get(OfferRepository::class, null, null),
        scope.get(BonusProductRepository::class, null, null),
        scope.get(ProductForYouProductListRepository::class, null, null),
        scope.get(PriceTableProductRepository::class, null, null),
        scope.get(LoadProductDataUseCase::class, null, null)
    )
}
