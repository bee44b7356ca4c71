/*
 * Produces an OfferActivatorProductRepositoryImpl for Koin by combining the scope's
 * OfferActivatorProductDao with GlobalValueUtils.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OfferActivatorProductDao
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferActivatorProductRepositoryFactory :
    (Scope, DefinitionParameters) -> OfferActivatorProductRepositoryImpl {
    /**
     * Each call builds a new repository; whether one instance is reused depends on how Koin
     * registers this function.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = OfferActivatorProductRepositoryImpl(
        scope.get<OfferActivatorProductDao>(),
        scope.get<GlobalValueUtils>()
    )
}
