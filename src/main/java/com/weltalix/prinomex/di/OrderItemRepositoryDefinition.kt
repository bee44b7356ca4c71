/*
 * Builds an OrderItemRepositoryImpl for Koin from the given scope, resolving its DAO, its local
 * data source and the shared GlobalValueUtils each time the definition runs.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OrderItemDao
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderItemLocalDataSource
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OrderItemRepositoryDefinition : (Scope, DefinitionParameters) -> OrderItemRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderItemRepositoryImpl {

        // Each get call throws Koin's missing-definition error if that type has no registration
        // reachable from this scope, so all three bindings must exist first.
        return OrderItemRepositoryImpl(
            orderItemDao = scope.get<OrderItemDao>(),
            globalValueUtils = scope.get<GlobalValueUtils>(),
            orderItemLocalDataSource = scope.get<OrderItemLocalDataSource>()
        )
    }
}
