/*
 * Builds an EscalatedProductBusiness for Koin by resolving its five collaborators from the scope
 * that is handling the request. The object's invoke signature fits a Koin definition, so it can be
 * registered wherever a definition lambda is expected.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.escalated.EscalatedProductBusiness
import com.weltalix.prinomex.data.repository.EscalatedInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedProductBusinessDefinition : Function2<Scope, DefinitionParameters, EscalatedProductBusiness> {
  /**
   * The arguments are positional, so their order must match the constructor's parameter list. Each
   * scope.get throws at resolution time if no definition for that type is reachable from the
   * scope.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): EscalatedProductBusiness = EscalatedProductBusiness(
      scope.get<OrderItemRepositoryImpl>(),
      scope.get<EscalatedInOrderRepositoryImpl>(),
      scope.get<EventBus>(),
      scope.get<FinancierUtils>(),
      scope.get<GlobalValueUtils>()
  )
}
