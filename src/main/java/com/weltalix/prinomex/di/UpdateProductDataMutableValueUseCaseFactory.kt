package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataMutableValueUseCase
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition factory: each call resolves all seven dependencies from the given scope and builds
 * a new use case. The argument order must match the constructor's parameter order. Some are
 * fetched by concrete Impl type, so those classes must be registered under that exact type.
 */
object UpdateProductDataMutableValueUseCaseFactory :
  Function2<Scope, DefinitionParameters, UpdateProductDataMutableValueUseCase> {
  /**
   * The parameters are never read, so values passed at injection time are ignored. A missing
   * definition makes scope.get throw when this runs, not at startup.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateProductDataMutableValueUseCase
      = UpdateProductDataMutableValueUseCase(scope.get<FinancierUtils>(), scope.get<OrderItemRepositoryImpl>(),
        scope.get<GlobalValueUtils>(),
        scope.get<SimilarProductRepositoryImpl>(), scope.get<LoadValidOfferActivatorUseCase>(),
        scope.get<SelectPriceTableProductBusiness>(), scope.get<SelectInclusionTypeCodeUseCase>())
}
