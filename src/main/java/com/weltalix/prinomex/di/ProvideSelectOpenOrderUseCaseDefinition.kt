package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveEmptyOpenOrderInCurrentClientBusiness
import com.weltalix.prinomex.business.corebusiness.order_in_progress.CreateOrderBusiness
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCase
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.CheckHasOpenOrderInB2BToCloneUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for SelectOpenOrderUseCase with seven dependencies resolved from the scope.
 * Arguments are positional, and the two repositories and business types must keep the
 * constructor's order. Any unbound type fails when this runs, not at startup. The definition
 * parameters are ignored.
 */
internal object ProvideSelectOpenOrderUseCaseDefinition : Function2<Scope, DefinitionParameters, SelectOpenOrderUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectOpenOrderUseCase = SelectOpenOrderUseCase(
    scope.get<GlobalValueUtils>(null, null),
    scope.get<OrderRepository>(null, null),
    scope.get<UserClientRepository>(null, null),
    scope.get<CreateOrderBusiness>(null, null),
    scope.get<AppParamsRepository>(null, null),
    scope.get<RemoveEmptyOpenOrderInCurrentClientBusiness>(null, null),
    scope.get<RecalculateOrderBusiness>(null, null)
  )
}
