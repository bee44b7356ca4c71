/*
 * Creates LoadOfferDescriptionPresentationUseCase for Koin, the widest definition here. It
 * resolves six repositories, three helper objects and a second use case from the same scope.
 * Because LoadActivationsInOtherOrdersUseCase is itself resolved through Koin, its own definition
 * runs first and must find its dependencies in that scope.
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

internal object LoadOfferDescriptionPresentationUseCaseDefinition : Function2<Scope, DefinitionParameters, LoadOfferDescriptionPresentationUseCase> {
  /**
   * Arguments are positional and must follow the constructor's parameter order. Lookups run top to
   * bottom, so the first type without a definition stops construction there. Only the concrete
   * Impl repository types are requested, so bindings registered under other types do not satisfy
   * these calls.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadOfferDescriptionPresentationUseCase = LoadOfferDescriptionPresentationUseCase(
      scope.get<OfferActivatorProductRepositoryImpl>(),
      scope.get<BonusProductRepositoryImpl>(),
      scope.get<ProductRepositoryImpl>(),
      scope.get<OfferInOrderRepositoryImpl>(),
      scope.get<OrderItemRepositoryImpl>(),
      scope.get<FinancierUtils>(),
      scope.get<OfferUtils>(),
      scope.get<OfferRepositoryImpl>(),
      scope.get<GlobalValueUtils>(),
      scope.get<LoadActivationsInOtherOrdersUseCase>()
  )
}
