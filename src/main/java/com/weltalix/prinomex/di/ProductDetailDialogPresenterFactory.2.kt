package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.framework.presentation.productDetailDialog.ProductDetailDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the product detail dialog presenter from three repositories in the current scope. Passed
 * parameters are ignored.
 */
internal object ProductDetailDialogPresenterFactory: Function2<Scope, DefinitionParameters, ProductDetailDialogPresenter> {
  override fun invoke(scope: Scope, params: DefinitionParameters): ProductDetailDialogPresenter = ProductDetailDialogPresenter(
      productRepository = scope.get<ProductRepository>(null, null),
      orderItemRepository = scope.get<OrderItemRepository>(null, null),
      subGroupRepository = scope.get<SubGroupRepository>(null, null)
  )
}
