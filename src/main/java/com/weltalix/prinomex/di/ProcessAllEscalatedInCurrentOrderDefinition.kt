/*
 * Builds a ProcessAllEscalatedInCurrentOrderBusiness for Koin from four repositories, the event
 * bus and FinancierUtils, each resolved from the given scope when this definition runs.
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

internal object ProcessAllEscalatedInCurrentOrderDefinition : (Scope, DefinitionParameters) -> ProcessAllEscalatedInCurrentOrderBusiness {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        with(scope) {
            // All six arguments are positional, so this order must follow the constructor's
            // parameter order, and every type listed needs a definition in the scope or resolution
            // fails.
            ProcessAllEscalatedInCurrentOrderBusiness(
                get<OrderItemRepository>(),
                get<EscalatedInOrderRepository>(),
                get<EscalatedRepository>(),
                get<EventBus>(),
                get<FinancierUtils>(),
                get<EscalatedRangeProductRepository>()
            )
        }
}
