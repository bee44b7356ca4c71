/*
 * Supplies Koin with LoadOrderPresentationUseCase, built from the client and order-item
 * repositories registered in the resolving scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOrderPresentationUseCaseDefinition : Function2<Scope, DefinitionParameters, LoadOrderPresentationUseCase> {
  /**
   * The client repository comes first and the order-item repository second, matching the
   * constructor's positional parameters. A missing definition for either makes scope.get throw.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadOrderPresentationUseCase = LoadOrderPresentationUseCase(
      scope.get<ClientRepositoryImpl>(),
      scope.get<OrderItemRepositoryImpl>()
  )
}
