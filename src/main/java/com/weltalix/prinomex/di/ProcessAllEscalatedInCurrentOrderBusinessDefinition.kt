/*
 * Builds a ProcessAllEscalatedInCurrentOrderBusiness for Koin, fetching its four repository
 * dependencies, the EventBus and FinancierUtils from the given scope and passing them to the
 * constructor.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.escalated.ProcessAllEscalatedInCurrentOrderBusiness
import com.weltalix.prinomex.domain.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.domain.repository.EscalatedRangeProductRepository
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProcessAllEscalatedInCurrentOrderBusinessDefinition : Function2<Scope, DefinitionParameters,
    ProcessAllEscalatedInCurrentOrderBusiness> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProcessAllEscalatedInCurrentOrderBusiness {
    val orderItemRepository = scope.get<OrderItemRepository>()
    val escalatedInOrderRepository = scope.get<EscalatedInOrderRepository>()
    val escalatedRepository = scope.get<EscalatedRepository>()
    val eventBus = scope.get<EventBus>()
    val financierUtils = scope.get<FinancierUtils>()
    val escalatedRangeProductRepository = scope.get<EscalatedRangeProductRepository>()
    // The arguments are positional, so escalatedRangeProductRepository goes last, after
    // financierUtils, rather than alongside the other repositories. Any change to the
    // constructor's parameter order has to be mirrored in this list.
    return ProcessAllEscalatedInCurrentOrderBusiness(
        orderItemRepository, escalatedInOrderRepository, escalatedRepository, eventBus, financierUtils, escalatedRangeProductRepository
    )
  }
}
