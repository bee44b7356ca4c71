package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.EscalatedRangeProductRepository
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.repository.MyProductListRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import com.weltalix.prinomex.domain.repository.ProductStockRepository
import com.weltalix.prinomex.domain.repository.ProductToNotifyRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixRepository
import com.weltalix.prinomex.domain.usecase.frozenPrice.FrozenPriceProductsAndDisabledOffersUseCase
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Largest loader factory: eighteen dependencies resolved in constructor order. Unlike the
 * mutable-value factory, OrderItemRepository is requested by interface here, so both the interface
 * and the Impl must be resolvable if both factories are used.
 */
object LoadProductDataUseCaseFactory : Function2<Scope, DefinitionParameters, LoadProductDataUseCase> {
  /**
   * Each scope.get happens on every invocation, and whether the result is shared or new depends on
   * how each type is registered. DefinitionParameters is ignored. Inserting a dependency means
   * placing it at the matching constructor position.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadProductDataUseCase
      = LoadProductDataUseCase(scope.get<FinancierUtils>(), scope.get<OrderItemRepository>(),
        scope.get<PriceTableClientRepository>(), scope.get<ProductStockRepository>(), scope.get<GlobalValueUtils>(),
        scope.get<SimilarProductRepositoryImpl>(), scope.get<ProductToNotifyRepository>(),
        scope.get<RestrictedMixRepository>(), scope.get<EscalatedRepository>(), scope.get<OfferInOrderRepository>(),
        scope.get<BonusProductRepository>(), scope.get<EscalatedRangeProductRepository>(),
        scope.get<LoadValidOfferActivatorUseCase>(), scope.get<SelectPriceTableProductBusiness>(),
        scope.get<SelectInclusionTypeCodeUseCase>(), scope.get<MyProductListRepository>(), scope.get<SpecialUseCase>(),
        scope.get<FrozenPriceProductsAndDisabledOffersUseCase>())
}
