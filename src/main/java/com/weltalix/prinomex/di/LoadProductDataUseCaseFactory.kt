/*
 * Koin definition function that builds a LoadProductDataUseCase by resolving each constructor
 * argument from the scope Koin passes in. Implementing Function2 lets the object itself be given
 * to a definition as its lambda. Each invoke constructs a new instance, and whether that instance
 * is reused depends on how the definition is registered. All six dependencies of the base loader
 * factory appear here too, with six repositories added.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.data.repository.EscalatedRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableClientRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductToNotifyRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Largest loader factory: twelve dependencies resolved in constructor order. The repositories are
 * requested by their Impl classes, as the constructor takes them, so those types must be bound.
 */
object LoadProductDataUseCaseFactory : Function2<Scope, DefinitionParameters, LoadProductDataUseCase> {
  /**
   * Arguments are positional, so GlobalValueUtils must stay fifth, between the stock and
   * similar-product repositories. The parameters argument is never read, and any unbound type
   * makes scope.get throw rather than return null.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadProductDataUseCase
      = LoadProductDataUseCase(scope.get<FinancierUtils>(), scope.get<OrderItemRepositoryImpl>(),
        scope.get<PriceTableClientRepositoryImpl>(), scope.get<ProductStockRepositoryImpl>(), scope.get<GlobalValueUtils>(),
        scope.get<SimilarProductRepositoryImpl>(), scope.get<ProductToNotifyRepositoryImpl>(),
        scope.get<RestrictedMixRepositoryImpl>(), scope.get<EscalatedRepositoryImpl>(),
        scope.get<LoadValidOfferActivatorUseCase>(), scope.get<SelectPriceTableProductBusiness>(),
        scope.get<SelectInclusionTypeCodeUseCase>())
}
