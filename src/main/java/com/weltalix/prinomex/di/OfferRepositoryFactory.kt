/*
 * Assembles OfferRepositoryImpl for Koin from an OfferInOrderRepository, an OfferDao,
 * GlobalValueUtils and an AppParamsRepository, all resolved from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OfferDao
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferRepositoryFactory : (Scope, DefinitionParameters) -> OfferRepositoryImpl {
    /**
     * Resolving OfferInOrderRepository here can run that repository's own definition before this
     * constructor runs, so the two definitions must not depend on each other in a cycle.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): OfferRepositoryImpl =
        OfferRepositoryImpl(
            scope.get<OfferInOrderRepository>(),
            scope.get<OfferDao>(),
            scope.get<GlobalValueUtils>(),
            scope.get<AppParamsRepository>()
        )
}
