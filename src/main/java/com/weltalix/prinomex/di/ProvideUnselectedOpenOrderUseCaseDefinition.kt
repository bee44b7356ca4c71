/*
 * Creates UnselectedOpenOrderUseCase around the OrderRepository bound in the Koin scope; the
 * definition parameters play no part.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.UnselectedOpenOrderUseCase
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideUnselectedOpenOrderUseCaseDefinition : Function2<Scope, DefinitionParameters, UnselectedOpenOrderUseCase> {
  /**
   * Throws from scope.get if no OrderRepository is bound.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UnselectedOpenOrderUseCase = UnselectedOpenOrderUseCase(
    scope.get<OrderRepository>(null, null)
  )
}
