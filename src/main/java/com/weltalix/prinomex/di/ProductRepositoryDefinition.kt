/*
 * Builds a ProductRepositoryImpl for Koin from six dependencies taken from the calling scope,
 * passed in constructor order; the definition parameters are not used.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ProductDao
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Kotlin evaluates the lookups left to right, and the first type that is not registered makes
 * resolution throw. The two repositories are requested by their Impl classes, so they must be
 * registered or bound under those exact types.
 */
internal val ProductRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    ProductRepositoryImpl(
        scope.get<OrderItemRepositoryImpl>(),
        scope.get<NetworkServiceProvider>(),
        scope.get<ProductDao>(),
        scope.get<GlobalValueUtils>(),
        scope.get<OfferActivatorProductRepositoryImpl>(),
        scope.get<EscalatedRepository>(),
    )
}
