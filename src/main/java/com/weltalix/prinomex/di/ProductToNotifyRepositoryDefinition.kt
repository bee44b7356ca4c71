package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ProductToNotifyDao
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.ProductToNotifyRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds ProductToNotifyRepositoryImpl with network, DAO, GlobalValueUtils and the parameters, in
 * constructor order. Resolution throws if any of the four is not registered.
 */
internal val ProductToNotifyRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    ProductToNotifyRepositoryImpl(
        scope.get<NetworkServiceProvider>(),
        scope.get<ProductToNotifyDao>(),
        scope.get<GlobalValueUtils>(),
        scope.get<AppParamsRepository>()
    )
}
