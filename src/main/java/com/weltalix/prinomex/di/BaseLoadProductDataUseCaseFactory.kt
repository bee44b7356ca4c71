package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.BaseLoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the base loader from its six shared dependencies. These are the same six that
 * UpdateProductDataMutableValueUseCaseFactory passes alongside its repositories, so constructor
 * changes in one usually need the other updated too.
 */
object BaseLoadProductDataUseCaseFactory : Function2<Scope, DefinitionParameters, BaseLoadProductDataUseCase> {
  /**
   * SimilarProductRepositoryImpl is resolved by concrete type. Every other lookup here is resolved
   * by the type named, and any that is unregistered throws on first injection.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseLoadProductDataUseCase
      = BaseLoadProductDataUseCase(scope.get<FinancierUtils>(), scope.get<GlobalValueUtils>(),
        scope.get<SimilarProductRepositoryImpl>(), scope.get<LoadValidOfferActivatorUseCase>(),
        scope.get<SelectPriceTableProductBusiness>(), scope.get<SelectInclusionTypeCodeUseCase>())
}
