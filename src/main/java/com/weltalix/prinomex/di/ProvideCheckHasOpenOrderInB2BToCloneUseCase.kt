/*
 * Koin definition function that builds a CheckHasOpenOrderInB2BToCloneUseCase from the order and
 * global value repositories, an EventBus, and the local data source for B2B orders to clone.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.datasource.impl.OrderToCloneInB2BLocalDataSourceImpl
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.CheckHasOpenOrderInB2BToCloneUseCase
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideCheckHasOpenOrderInB2BToCloneUseCase :
    (Scope, DefinitionParameters) -> CheckHasOpenOrderInB2BToCloneUseCase {
    /**
     * The data source is requested by its concrete implementation class, so a definition keyed on
     * that exact class must exist in the scope.
     */
    override fun invoke(scope: Scope, parm: DefinitionParameters): CheckHasOpenOrderInB2BToCloneUseCase =
        CheckHasOpenOrderInB2BToCloneUseCase(
            scope.get<OrderRepository>(),
            scope.get<GlobalValueRepository>(),
            scope.get<EventBus>(),
            scope.get<OrderToCloneInB2BLocalDataSourceImpl>()
        )
}
