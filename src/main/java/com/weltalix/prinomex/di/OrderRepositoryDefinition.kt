/*
 * Builds an OrderRepositoryImpl for Koin, combining network access, a local data source,
 * GlobalValueUtils and three other repositories. The repositories are requested through their
 * domain interfaces rather than their Impl classes.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderLocalDataSource
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OrderRepositoryDefinition : (Scope, DefinitionParameters) -> OrderRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderRepositoryImpl {
        // Resolving OrderItemRepository, AppParamsRepository and GlobalValueRepository here makes
        // their own definitions run first if needed. A cycle back to the order repository among
        // them would stop resolution with a Koin error.
        return OrderRepositoryImpl(
            networkServiceProvider = scope.get<NetworkServiceProvider>(),
            orderItemRepository = scope.get<OrderItemRepository>(),
            globalValueUtils = scope.get<GlobalValueUtils>(),
            orderLocalDataSource = scope.get<OrderLocalDataSource>(),
            appParamsRepository = scope.get<AppParamsRepository>(),
            globalValueRepository = scope.get<GlobalValueRepository>()
        )
    }
}
