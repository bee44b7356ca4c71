/*
 * Builds the order list presenter for Koin by resolving five collaborators from the scope by type,
 * with no qualifier or parameters. OrderListFragmentScopeDefinition uses this object as the
 * factory of its bean definition.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CopyOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.DeleteOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.framework.presentation.orderListFragment.OrderListFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderListFragmentPresenterFactory: Function2<Scope, DefinitionParameters, OrderListFragmentPresenter> {
  override fun invoke(scope: Scope, params: DefinitionParameters): OrderListFragmentPresenter = OrderListFragmentPresenter(
      orderRepository = scope.get<OrderRepositoryImpl>(null, null),
      clientRepository = scope.get<ClientRepositoryImpl>(null, null),
      loadOrderPresentationUseCase = scope.get<LoadOrderPresentationUseCase>(null, null),
      deleteOpenOrderBusiness = scope.get<DeleteOpenOrderBusiness>(null, null),
      copyOrderBusiness = scope.get<CopyOrderBusiness>(null, null)
  )
}
