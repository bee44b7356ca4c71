/*
 * Builds the order item list presenter for Koin by resolving each of its eight collaborators from
 * the current scope by type, with no qualifier and no injection parameters.
 * OrderItemListFragmentScopeDefinition passes this object to its bean definition as the factory,
 * so it runs when that scope first needs the presenter.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CopyOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.DeleteOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderItemListFragmentPresenterFactory: Function2<Scope, DefinitionParameters, OrderItemListFragmentPresenter> {
  /**
   * Named arguments are evaluated in the order written, so dependencies resolve from top to
   * bottom. If any of these types has no definition visible from this scope, Koin throws and no
   * presenter is created.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): OrderItemListFragmentPresenter = OrderItemListFragmentPresenter(
      orderItemRepository = scope.get<OrderItemRepository>(null, null),
      productRepository = scope.get<ProductRepository>(null, null),
      clientRepository = scope.get<ClientRepository>(null, null),
      loadOrderItemDataUseCase = scope.get<LoadOrderItemDataUseCase>(null, null),
      loadOrderItemPresentationUseCase = scope.get<LoadOrderItemPresentationUseCase>(null, null),
      globalValueUtils = scope.get<GlobalValueUtils>(null, null),
      deleteOpenOrderBusiness = scope.get<DeleteOpenOrderBusiness>(null, null),
      copyOrderBusiness = scope.get<CopyOrderBusiness>(null, null)
  )
}
