/*
 * Builds the shopping cart presenter from five dependencies, each pulled from the Koin scope that
 * resolves it.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OrderItemOfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.ShoppingCartFragmentPresenter
import com.weltalix.prinomex.utils.GlobalValueUtils

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShoppingCartFragmentFactory : Function2<Scope, DefinitionParameters, ShoppingCartFragmentPresenter> {
  /**
   * Each get looks up by type in this scope and its linked parent scopes, and throws if no
   * definition exists, so no presenter is built. Arguments pass by position, so their order must
   * match the constructor.
   */
  override fun invoke(__scope: Scope, __parameters: DefinitionParameters) = ShoppingCartFragmentPresenter(
      __scope.get<OrderItemRepository>(),
      __scope.get<ProductRepository>(),
      __scope.get<OrderItemOfferRepository>(),
      __scope.get<OrderRepository>(),
      __scope.get<GlobalValueUtils>()
  )
}
